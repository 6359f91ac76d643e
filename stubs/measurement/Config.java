package measurement;

import java.util.HashMap;

/** Stand-in for Google measurement's per-app config, with its store of flag values by app id. */
public final class Config {
    public final Store store = new Store();

    public static final class Store {
        public final HashMap<String, String> values = new HashMap<>();

        public String lookup(String appId, String name) {
            return values.get(appId + "/" + name);
        }
    }
}

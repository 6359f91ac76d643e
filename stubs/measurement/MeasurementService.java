package measurement;

/** Stand-in for Google measurement's service: its config and the app identity. */
public final class MeasurementService {
    public final Config config = new Config();
    public final Identity identity;

    public MeasurementService(String appId) {
        identity = new Identity(appId);
    }

    public Identity identity() {
        return identity;
    }

    public static final class Identity {
        public final String appId;

        public Identity(String appId) {
            this.appId = appId;
        }

        public String id() {
            return appId;
        }
    }
}

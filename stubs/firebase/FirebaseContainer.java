package firebase;

import android.content.Context;

import java.util.HashMap;

import remoteconfig.RemoteConfigProvider;

/**
 * Stand-in for the default FirebaseApp and its component container. The application initializes
 * it with initializeApp when it starts; get hands out the registered components.
 */
public final class FirebaseContainer {
    public static FirebaseContainer instance;
    public final HashMap<Class<?>, Object> components = new HashMap<>();

    public FirebaseContainer(Context context) {
        // Only the Remote Config provider is registered here, whereas the real container gathers
        // components from every discovered registrar.
        components.put(RemoteConfigProvider.class, new RemoteConfigProvider(context));
    }

    public static synchronized void initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseContainer(context.getApplicationContext());
        }
    }

    public static synchronized FirebaseContainer getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    public <T> T get(Class<T> type) {
        return type.cast(components.get(type));
    }
}

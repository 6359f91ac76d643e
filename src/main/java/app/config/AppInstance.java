package app.config;

import android.content.Context;
import android.util.Log;

import core.InstanceStore;

public abstract class AppInstance {

    /**
     * Return the context of this AGC instance.
     */
    public abstract Context getContext();

    /**
     * Return the settings of this AGC instance.
     */
    public abstract AppSettings getSettings();

    /**
     * Returns the default instance, or null with a warning if none was initialized.
     */
    public static AppInstance getDefaultInstance() {
        // Reads the map under InstanceStore.lock, so it sees a consistent state with writers using
        // the same lock.
        synchronized (InstanceStore.lock) {
            AppInstance instance = (AppInstance) InstanceStore.instances.get("DEFAULT_INSTANCE");
            if (instance == null) {
                // A missing default instance only logs a warning; callers must handle null.
                Log.w("AGConnectInstance", "please call `initialize()` first");
            }
            return instance;
        }
    }
}

/*
 * Holds an enabled flag, and its Builder keeps an application context and a list of entries that
 * starts empty.
 */
package app.init;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;

public final class StartupConfig {

    public final boolean enabled;

    public StartupConfig(boolean enabled, Builder builder) {
        this.enabled = enabled;
    }

    public static final class Builder {

        public final Context context;
        public final ArrayList entries;

        public Builder(Application context) {
            super();
            this.entries = new ArrayList<>();
            // The application context is stored, not the Application passed in.
            this.context = context.getApplicationContext();
        }
    }
}

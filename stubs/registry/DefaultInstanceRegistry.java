package registry;

import android.content.Context;

import app.config.Level;

import instance.InstanceRegistry;

/**
 * Stand-in for Huawei AGConnect's default services configuration. The app ships no
 * agconnect-services file, so readString finds no value.
 */
public final class DefaultInstanceRegistry extends InstanceRegistry {
    public final Context context;
    public final String packageName;

    public DefaultInstanceRegistry(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public Level getLevel() {
        return Level.ZERO;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getId() {
        return packageName;
    }

    @Override
    public String readString(String key) {
        return null;
    }
}

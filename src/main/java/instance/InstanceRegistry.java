/*
 * Keeps one registry per package name in a static map and creates a DefaultInstanceRegistry the
 * first time a package is requested. getInstance switches to the application context when one
 * exists, then looks up by that context's package name.
 */
package instance;

import android.content.Context;

import app.config.AppSettings;

import registry.DefaultInstanceRegistry;

import java.util.HashMap;

@Deprecated
public abstract class InstanceRegistry implements AppSettings {
    public static final Object lock = new Object();
    public static final HashMap<String, InstanceRegistry> instances = new HashMap<>();

    public static InstanceRegistry getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            context = appContext;
        }
        return getInstanceForPackage(context, context.getPackageName());
    }

    public static InstanceRegistry getInstanceForPackage(Context context, String packageName) {
        // Lookup and insertion run under one lock, so two threads asking for the same package
        // receive the same instance.
        synchronized (lock) {
            InstanceRegistry registry = instances.get(packageName);
            if (registry == null) {
                registry = new DefaultInstanceRegistry(context, packageName);
                instances.put(packageName, registry);
            }

            return registry;
        }
    }

}

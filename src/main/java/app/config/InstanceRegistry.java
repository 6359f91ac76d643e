/*
 * Shares one static instance map and a factory mapping settings to strings.
 */
package app.config;

import java.util.HashMap;

public final class InstanceRegistry {

    public static final HashMap instances = new HashMap<>();

    public interface Factory {

        String create(AppSettings settings);
    }
}

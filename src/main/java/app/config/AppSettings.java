package app.config;

import android.content.Context;

public interface AppSettings {

    /**
     * Level compares by value, so results can be checked with equals.
     */
    Level getLevel();

    /**
     * Return the context of the given AGC instance.
     */
    Context getContext();

    /**
     * Return the id of this AGC instance.
     */
    String getId();

    /**
     * Read string according to the key value.
     *
     * @param key key
     * @return value string
     */
    String readString(String key);
}

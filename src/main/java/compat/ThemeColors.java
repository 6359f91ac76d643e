/*
 * Gives three names for one lookup: get and resolve both delegate to getColor, which asks
 * ContextCompat for the resource colour under the context's theme.
 */
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colours of the app's resources, resolved for the context's theme.
 */
public final class ThemeColors {

    public static final class ColorCompat {

        /**
         * An id that is not a colour resource makes the lookup throw.
         */
        public static int getColor(Context context, int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }

        public static int get(Context context, int colorRes) {
            return getColor(context, colorRes);
        }

        public static int resolve(Context context, int colorRes) {
            return getColor(context, colorRes);
        }
    }
}

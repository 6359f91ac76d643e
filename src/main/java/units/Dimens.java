/*
 * Converts dp to whole pixels by multiplying by the screen density and rounding to nearest.
 */
package units;

import android.content.Context;

/**
 * Converts dp to pixels for the context's screen density.
 */
public final class Dimens {

    public static int dpToPx(int dp, Context context) {
        // 16 dp at density 2.625 gives 42 px; 3 dp at 1.5 gives 4.5, which Math.round takes up to
        // 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

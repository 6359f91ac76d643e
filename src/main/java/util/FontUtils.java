/*
 * Lists the text tool's font file names and applies one to a TextView by loading it from the
 * assets folder "font/".
 */
package util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fonts of the text tool, shipped under assets/font/.
 */
public final class FontUtils {

    /**
     * A mutable list, returned as is by getFontNames(), so any caller's change is seen by all.
     */
    public static final List<String> FONT_NAMES = new ArrayList<>(Arrays.asList("DejaVuSans.ttf", "DejaVuSerif.ttf", "DejaVuSansMono.ttf"));

    public static List<String> getFontNames() {
        return FONT_NAMES;
    }

    public static void applyFont(Context context, TextView view, String fontName) {
        // Builds a new Typeface on every call; a name with no matching asset makes createFromAsset
        // throw.
        view.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/" + fontName));
    }
}

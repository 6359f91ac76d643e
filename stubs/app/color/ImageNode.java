package app.color;

import android.content.Context;

import core.BasicFilter;

/**
 * Stand-in for the GL image-processing engine's image node (draws nothing).
 */
public class ImageNode extends BasicFilter {
    public final Context context;

    public ImageNode(Context context) {
        this.context = context;
    }
}

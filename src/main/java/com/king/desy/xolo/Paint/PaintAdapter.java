/*
 * Specialises ColorAdapter for painting, with the first swatch marked from the start. A
 * sub-interface turns the generic onColorSelected into onColorPicked, so an implementer writes
 * only one method.
 */
package com.king.desy.xolo.Paint;

import android.content.Context;

import java.util.ArrayList;

/**
 * The paint colours: a ColorAdapter whose first swatch starts marked, reporting to onColorPicked.
 */
public final class PaintAdapter extends ColorAdapter {

    public interface OnColorSelectedListener extends ColorAdapter.OnColorSelectedListener {
        void onColorPicked(int color);

        /**
         * This default forwards every swatch tap to onColorPicked, which is the one method
         * implementers must write.
         */
        @Override
        default void onColorSelected(int color) {
            onColorPicked(color);
        }
    }

    public PaintAdapter(Context context, ArrayList<String> colors, OnColorSelectedListener listener) {
        super(context, colors, listener);
        // Marks swatch 0 at once but reports nothing; the brush colour changes only on the first
        // tap.
        selectedIndex = 0;
    }
}

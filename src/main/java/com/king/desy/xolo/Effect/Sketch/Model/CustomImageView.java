/*
 * An AppCompatImageView with only the inflation constructor, so layouts can name it and
 * ViewUpdater can post bitmaps to it.
 */
package com.king.desy.xolo.Effect.Sketch.Model;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the sketch graph's frames (ViewUpdater posts them here) over the original photo.
 */
public class CustomImageView extends AppCompatImageView {
    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

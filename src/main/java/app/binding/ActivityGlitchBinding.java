/*
 * Inflates activity_glitch and finds its views once by id, so the glitch screen reads them from
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.R;

import gl.GlImageView;

/**
 * Holds the glitch screen's views: the GL image view, the X and Y bars and the effect list.
 */
public final class ActivityGlitchBinding {
    public final RelativeLayout rootView;
    public final ImageView close;
    public final ImageView done;
    public final FrameLayout iBanner;
    public final GlImageView imageView;
    public final SeekBar seekBarX;
    public final SeekBar seekBarY;
    public final RecyclerView rvGlitch;

    public ActivityGlitchBinding(View root) {
        // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
        this.rootView = (RelativeLayout) root;
        this.close = root.findViewById(R.id.close);
        this.done = root.findViewById(R.id.done);
        this.iBanner = root.findViewById(R.id.iBanner);
        // The view with id imageView must be a GlImageView, because findViewById's result is cast
        // to the field's type.
        this.imageView = root.findViewById(R.id.imageView);
        this.seekBarX = root.findViewById(R.id.seekBarX);
        this.seekBarY = root.findViewById(R.id.seekBarY);
        this.rvGlitch = root.findViewById(R.id.rvGlitch);
    }

    public static ActivityGlitchBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent; the root's layout attributes apply once it is attached.
        return new ActivityGlitchBinding(inflater.inflate(R.layout.activity_glitch, null, false));
    }
}

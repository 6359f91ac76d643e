/*
 * Collects the motion screen's buttons, preview, frames and two seek bars from one root, which is
 * either passed in or made by inflating activity_motion unattached.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.king.desy.xolo.R;

/**
 * Views of the motion screen: the preview, and the trail's count and distance bars.
 */
public final class MotionBinding {
    public final View root;
    public final ImageView close, erase, done, previewImage;
    public final FrameLayout iBanner, editorLayout;
    public final SeekBar countBar, distanceBar;

    /**
     * Each id is read once. An absent id leaves its field null, and nothing here checks for that.
     */
    public MotionBinding(View root) {
        this.root = root;
        close = root.findViewById(R.id.close);
        erase = root.findViewById(R.id.erase);
        done = root.findViewById(R.id.done);
        previewImage = root.findViewById(R.id.previewImage);
        iBanner = root.findViewById(R.id.iBanner);
        editorLayout = root.findViewById(R.id.editorLayout);
        countBar = root.findViewById(R.id.countBar);
        distanceBar = root.findViewById(R.id.distanceBar);
    }

    /**
     * With a null parent, the root gets no layout params until the caller attaches it.
     */
    public static MotionBinding inflate(LayoutInflater inflater) {
        return new MotionBinding(inflater.inflate(R.layout.activity_motion, null, false));
    }

    /**
     * Always returns the same root object.
     */
    public View getRoot() {
        return root;
    }
}

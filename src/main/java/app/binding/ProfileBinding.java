/*
 * Finds the profile screen's buttons, photo and frame images, two option panels, two lists and
 * zoom bar once from a root. The root comes either from the caller or from inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.R;

/**
 * Views of the profile screen: the photo under its frame, and the two option panels (frame list,
 * zoom bar) that the tool list switches between.
 */
public final class ProfileBinding {
    public final View root;
    public final ImageView close, done, previewImage, frameImage;
    public final FrameLayout iBanner, editorLayout;
    public final LinearLayout firstOptionLayout, secondOptionLayout;
    public final RecyclerView frameList, toolList;
    public final SeekBar zoomBar;

    /**
     * frameList reads R.id.rvList and toolList reads R.id.rvTools. Both are RecyclerViews, so
     * swapping the ids would compile and bind the wrong lists. An absent id gives null.
     */
    public ProfileBinding(View root) {
        this.root = root;
        close = root.findViewById(R.id.close);
        done = root.findViewById(R.id.done);
        previewImage = root.findViewById(R.id.previewImage);
        frameImage = root.findViewById(R.id.frameImage);
        iBanner = root.findViewById(R.id.iBanner);
        editorLayout = root.findViewById(R.id.editorLayout);
        firstOptionLayout = root.findViewById(R.id.firstOptionLayout);
        secondOptionLayout = root.findViewById(R.id.secondOptionLayout);
        frameList = root.findViewById(R.id.rvList);
        toolList = root.findViewById(R.id.rvTools);
        zoomBar = root.findViewById(R.id.zoomBar);
    }

    /**
     * The root is inflated unattached, and the caller must place it.
     */
    public static ProfileBinding inflate(LayoutInflater inflater) {
        return new ProfileBinding(inflater.inflate(R.layout.activity_profile, null, false));
    }

    /**
     * Returns the same root on every call.
     */
    public View getRoot() {
        return root;
    }
}

/*
 * Inflates activity_frame and finds its views once by id, so the frame screen reads them from
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.R;

/**
 * Views of the frame screen: the photo under its frame, and the frame list.
 */
public final class FrameBinding {
    public final View root;
    /**
     * previewImage holds the photo and frameImage the frame drawn over it.
     */
    public final ImageView close, done, previewImage, frameImage;
    public final FrameLayout iBanner, editorLayout;
    public final RecyclerView frameList;

    public FrameBinding(View root) {
        this.root = root;
        close = root.findViewById(R.id.close);
        done = root.findViewById(R.id.done);
        previewImage = root.findViewById(R.id.previewImage);
        frameImage = root.findViewById(R.id.frameImage);
        iBanner = root.findViewById(R.id.iBanner);
        editorLayout = root.findViewById(R.id.editorLayout);
        // The rvList id fills frameList.
        frameList = root.findViewById(R.id.rvList);
    }

    public static FrameBinding inflate(LayoutInflater inflater) {
        return new FrameBinding(inflater.inflate(R.layout.activity_frame, null, false));
    }

    /**
     * Returns the inflated root, for example for setContentView.
     */
    public View getRoot() {
        return root;
    }
}

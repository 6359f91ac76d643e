/*
 * Holds the portrait screen's six views, found once from a root that is either given directly or
 * produced by inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.R;

/**
 * Views of the portrait screen: the editor frame with the composed portrait, the art list and
 * the done button (actionButton), which works once the person is cut out.
 */
public final class PortraitBinding {
    public final View root;
    public final ImageView close, actionButton, previewImage;
    public final FrameLayout iBanner, editorLayout;
    public final RecyclerView artList;

    /**
     * actionButton is looked up as R.id.done and artList as R.id.rvList. Absent ids leave their
     * fields null.
     */
    public PortraitBinding(View root) {
        this.root = root;
        close = root.findViewById(R.id.close);
        actionButton = root.findViewById(R.id.done);
        previewImage = root.findViewById(R.id.previewImage);
        iBanner = root.findViewById(R.id.iBanner);
        editorLayout = root.findViewById(R.id.editorLayout);
        artList = root.findViewById(R.id.rvList);
    }

    /**
     * Inflates activity_portrait with no parent, so attaching root is left to the caller.
     */
    public static PortraitBinding inflate(LayoutInflater inflater) {
        return new PortraitBinding(inflater.inflate(R.layout.activity_portrait, null, false));
    }

    /**
     * Always returns the root passed in at construction.
     */
    public View getRoot() {
        return root;
    }
}

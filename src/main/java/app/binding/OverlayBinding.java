/*
 * Gathers the overlay screen's buttons, frames, two panels, two lists and the strength bar from a
 * single root into final fields. The root is either passed in or made by inflate.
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
 * Views of the overlay screen: the preview frame, the menu panel (overlay list and the edit
 * button) and the edit panel (blend modes and strength).
 */
public final class OverlayBinding {
    public final View root;
    public final ImageView close, done, compare, edit;
    public final FrameLayout iBanner, editorLayout;
    public final LinearLayout menuLayout, editLayout;
    public final RecyclerView overlayList, blendList;
    public final SeekBar alphaBar;

    /**
     * Some field names differ from their ids: compare is ivCompare, overlayList is rvList,
     * blendList is rvBlend and alphaBar is sbOpacity. A rename in the layout must be matched here.
     */
    public OverlayBinding(View root) {
        this.root = root;
        close = root.findViewById(R.id.close);
        done = root.findViewById(R.id.done);
        compare = root.findViewById(R.id.ivCompare);
        edit = root.findViewById(R.id.edit);
        iBanner = root.findViewById(R.id.iBanner);
        editorLayout = root.findViewById(R.id.editorLayout);
        menuLayout = root.findViewById(R.id.menuLayout);
        editLayout = root.findViewById(R.id.editLayout);
        overlayList = root.findViewById(R.id.rvList);
        blendList = root.findViewById(R.id.rvBlend);
        alphaBar = root.findViewById(R.id.sbOpacity);
    }

    /**
     * The root is created detached, and the caller attaches it, for example through
     * setContentView.
     */
    public static OverlayBinding inflate(LayoutInflater inflater) {
        return new OverlayBinding(inflater.inflate(R.layout.activity_overlay, null, false));
    }

    /**
     * Returns the root given to the constructor.
     */
    public View getRoot() {
        return root;
    }
}

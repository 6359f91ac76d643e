/*
 * Holds typed references to the views of the mirror screen's layout. inflate builds the view tree
 * and the constructor looks up each child by id once, so callers set getRoot() as the content view
 * and then use the fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.R;

/**
 * Views of activity_mirror.
 */
public final class ActivityMirrorBinding {
    public final RelativeLayout root;
    public final ImageView close;
    public final ImageView done;
    public final FrameLayout iBanner;
    public final FrameLayout mirrorLayout;
    public final RecyclerView mirrorList;

    public ActivityMirrorBinding(View view) {
        // The inflated view itself must be a RelativeLayout; a layout whose root has another type
        // makes this cast throw ClassCastException.
        root = (RelativeLayout) view;
        close = view.findViewById(R.id.close);
        done = view.findViewById(R.id.done);
        iBanner = view.findViewById(R.id.iBanner);
        mirrorLayout = view.findViewById(R.id.mirrorLayout);
        // The field name differs from the layout id rvMirror; findViewById gives null for an id
        // the layout lacks, and the final field then stays null.
        mirrorList = view.findViewById(R.id.rvMirror);
    }

    public static ActivityMirrorBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and attach false returns the layout's own root, detached,
        // for the caller to attach.
        return new ActivityMirrorBinding(inflater.inflate(R.layout.activity_mirror, null, false));
    }

    public RelativeLayout getRoot() {
        return root;
    }
}

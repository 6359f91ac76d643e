/*
 * Holds typed references to the remove screen's views, found once by id; inflate builds the
 * detached tree and the constructor binds back, done, iBanner and image to it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.king.desy.xolo.R;

/**
 * Views of activity_remove.
 */
public final class ActivityRemoveBinding {
    public final RelativeLayout root;
    public final ImageView back;
    public final ImageView done;
    public final FrameLayout iBanner;
    public final ImageView image;

    public ActivityRemoveBinding(View view) {
        root = (RelativeLayout) view;
        back = view.findViewById(R.id.back);
        done = view.findViewById(R.id.done);
        iBanner = view.findViewById(R.id.iBanner);
        image = view.findViewById(R.id.image);
    }

    public static ActivityRemoveBinding inflate(LayoutInflater inflater) {
        // A null parent with attach false returns the inflated root itself, which must be a
        // RelativeLayout for the constructor's cast.
        return new ActivityRemoveBinding(inflater.inflate(R.layout.activity_remove, null, false));
    }

    public RelativeLayout getRoot() {
        return root;
    }
}

/*
 * Binds the crop screen's views from the inflated activity_crop: the close and done buttons,
 * rotate-right, flip and the CropImageView, each found once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import color.photo.cropview.CropImageView;

import com.king.desy.xolo.R;

/**
 * Views of activity_crop, the square crop.
 */
public final class ActivityCropBinding {
    public final RelativeLayout root;
    public final ImageView close;
    public final ImageView done;
    public final ImageView rotateRight;
    public final ImageView flip;
    public final CropImageView cropImageView;

    public ActivityCropBinding(View view) {
        // Throws ClassCastException if the layout root is not a RelativeLayout.
        root = (RelativeLayout) view;
        close = view.findViewById(R.id.close);
        done = view.findViewById(R.id.done);
        rotateRight = view.findViewById(R.id.rotateRight);
        flip = view.findViewById(R.id.flip);
        cropImageView = view.findViewById(R.id.cropImageView);
    }

    public static ActivityCropBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the caller must attach the returned root.
        return new ActivityCropBinding(inflater.inflate(R.layout.activity_crop, null, false));
    }

    public RelativeLayout getRoot() {
        return root;
    }
}

/*
 * Binds activity_cropper: the same controls as the square crop, plus a rotate-left button and a
 * RecyclerView with id rvCrop, each found once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import color.photo.cropview.CropImageView;

import com.king.desy.xolo.R;

/**
 * Views of activity_cropper.
 */
public final class ActivityCropperBinding {
    public final RelativeLayout root;
    public final ImageView close;
    public final ImageView done;
    public final ImageView rotateLeft;
    public final ImageView rotateRight;
    public final ImageView flip;
    public final CropImageView cropImageView;
    /**
     * Named cropList but bound to rvCrop.
     */
    public final RecyclerView cropList;

    public ActivityCropperBinding(View view) {
        // The root must be a RelativeLayout; an id missing from the layout leaves its field null.
        root = (RelativeLayout) view;
        close = view.findViewById(R.id.close);
        done = view.findViewById(R.id.done);
        rotateLeft = view.findViewById(R.id.rotateLeft);
        rotateRight = view.findViewById(R.id.rotateRight);
        flip = view.findViewById(R.id.flip);
        cropImageView = view.findViewById(R.id.cropImageView);
        cropList = view.findViewById(R.id.rvCrop);
    }

    public static ActivityCropperBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the caller attaches the root, for example through
        // setContentView.
        return new ActivityCropperBinding(inflater.inflate(R.layout.activity_cropper, null, false));
    }

    public RelativeLayout getRoot() {
        return root;
    }
}

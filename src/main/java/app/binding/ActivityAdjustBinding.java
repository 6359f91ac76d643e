/*
 * Inflates activity_adjust and finds each of its views once by id, so the adjust screen reads them
 * from fields: the close and done buttons, the value label, the banner frame, the image, the bar
 * and the adjustment list.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.R;

/**
 * Holds the adjust screen's views. imageContainer is what done captures.
 */
public final class ActivityAdjustBinding {
    public final RelativeLayout rootView;
    public final ImageView close;
    public final ImageView done;
    public final TextView tvValue;
    public final FrameLayout iBanner;
    public final FrameLayout imageContainer;
    public final ImageView imageView;
    public final SeekBar seekBar;
    public final RecyclerView rvAdjust;

    public ActivityAdjustBinding(View root) {
        // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
        this.rootView = (RelativeLayout) root;
        // An id missing from the layout leaves its field null; nothing here checks for that.
        this.close = root.findViewById(R.id.close);
        this.done = root.findViewById(R.id.done);
        this.tvValue = root.findViewById(R.id.tvValue);
        this.iBanner = root.findViewById(R.id.iBanner);
        this.imageContainer = root.findViewById(R.id.imageContainer);
        this.imageView = root.findViewById(R.id.imageView);
        this.seekBar = root.findViewById(R.id.seekBar);
        this.rvAdjust = root.findViewById(R.id.rvAdjust);
    }

    public static ActivityAdjustBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not applied until the view is attached,
        // for example by setContentView.
        return new ActivityAdjustBinding(inflater.inflate(R.layout.activity_adjust, null, false));
    }
}

/*
 * Binds activity_hsl once: the close and done buttons, a banner frame, the preview image, the
 * RecyclerView rvHsl and three seek bars for hue, saturation and lightness.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.R;

/**
 * Views of activity_hsl.
 */
public final class ActivityHslBinding {
    public final RelativeLayout root;
    public final ImageView close;
    public final ImageView done;
    public final FrameLayout iBanner;
    /**
     * previewImage is bound to the plain id image, and modeList to rvHsl.
     */
    public final ImageView previewImage;
    public final RecyclerView modeList;
    /**
     * The three bars come from sbHue, sbSaturation and sbLightness.
     */
    public final SeekBar hueBar;
    public final SeekBar saturationBar;
    public final SeekBar lightnessBar;

    public ActivityHslBinding(View view) {
        // Requires a RelativeLayout root, or the cast throws.
        root = (RelativeLayout) view;
        close = view.findViewById(R.id.close);
        done = view.findViewById(R.id.done);
        iBanner = view.findViewById(R.id.iBanner);
        previewImage = view.findViewById(R.id.image);
        modeList = view.findViewById(R.id.rvHsl);
        hueBar = view.findViewById(R.id.sbHue);
        saturationBar = view.findViewById(R.id.sbSaturation);
        lightnessBar = view.findViewById(R.id.sbLightness);
    }

    public static ActivityHslBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent; the caller attaches it.
        return new ActivityHslBinding(inflater.inflate(R.layout.activity_hsl, null, false));
    }

    public RelativeLayout getRoot() {
        return root;
    }
}

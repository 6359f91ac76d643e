/*
 * Gathers the pattern screen's buttons, image layers, lists and two seek bars from a root into
 * final fields, along with a ColorSeekBar from the color.photo.view package. Construct it around
 * an existing root or through inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import color.photo.view.ColorSeekBar;

import com.king.desy.xolo.R;

/**
 * Views of the pattern screen. Back to front: ivBg holds the gradient, iBg the pattern (zoomed,
 * rotated and tinted by the adjust and colour controls) and ivImage the cut-out.
 */
public final class PatternBinding {
    public final View root;
    public final ImageView close, erase, done, ivClose, ivBg, iBg, ivImage;
    public final FrameLayout iBanner;
    public final RecyclerView rvBg, rvDegrade, rvOptions;
    public final ColorSeekBar rvColor;
    public final SeekBar sbZoom, sbRotate;

    /**
     * rvColor is a ColorSeekBar despite its list-style id. The layout must hold that type under
     * R.id.rvColor, or this constructor throws ClassCastException. Any absent id simply leaves its
     * field null.
     */
    public PatternBinding(View root) {
        this.root = root;
        close = root.findViewById(R.id.close);
        erase = root.findViewById(R.id.erase);
        done = root.findViewById(R.id.done);
        ivClose = root.findViewById(R.id.ivClose);
        ivBg = root.findViewById(R.id.ivBg);
        iBg = root.findViewById(R.id.iBg);
        ivImage = root.findViewById(R.id.ivImage);
        iBanner = root.findViewById(R.id.iBanner);
        rvBg = root.findViewById(R.id.rvBg);
        rvDegrade = root.findViewById(R.id.rvDegrade);
        rvOptions = root.findViewById(R.id.rvOptions);
        rvColor = root.findViewById(R.id.rvColor);
        sbZoom = root.findViewById(R.id.sbZoom);
        sbRotate = root.findViewById(R.id.sbRotate);
    }

    /**
     * The root comes back unattached, and the caller places it.
     */
    public static PatternBinding inflate(LayoutInflater inflater) {
        return new PatternBinding(inflater.inflate(R.layout.activity_pattern, null, false));
    }

    /**
     * Returns the same root on every call.
     */
    public View getRoot() {
        return root;
    }
}

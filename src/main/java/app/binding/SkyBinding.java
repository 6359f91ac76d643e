/*
 * Finds the sky screen's buttons, sky and preview images, frames, both lists, adjust panel and
 * brightness bar once from a root. The root is either given directly or made by inflate.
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
 * Views of the sky screen: the preview (sky behind the cut-out person), the sky list and the
 * adjust panel that the tool list switches between.
 */
public final class SkyBinding {
    public final View root;
    public final ImageView close, erase, done, skyImage, previewImage;
    public final FrameLayout iBanner, previewLayout;
    public final RecyclerView skyList, toolList;
    public final LinearLayout adjustPanel;
    public final SeekBar brightnessBar;

    /**
     * previewLayout is looked up as R.id.editorLayout and adjustPanel as R.id.llAdjust, so a
     * rename in the layout must be mirrored here. A missing id leaves its field null.
     */
    public SkyBinding(View root) {
        this.root = root;
        close = root.findViewById(R.id.close);
        erase = root.findViewById(R.id.erase);
        done = root.findViewById(R.id.done);
        skyImage = root.findViewById(R.id.skyImage);
        previewImage = root.findViewById(R.id.previewImage);
        iBanner = root.findViewById(R.id.iBanner);
        previewLayout = root.findViewById(R.id.editorLayout);
        skyList = root.findViewById(R.id.rvList);
        toolList = root.findViewById(R.id.rvTools);
        adjustPanel = root.findViewById(R.id.llAdjust);
        brightnessBar = root.findViewById(R.id.sbBrightness);
    }

    /**
     * The root is inflated without a parent and must be attached by the caller.
     */
    public static SkyBinding inflate(LayoutInflater inflater) {
        return new SkyBinding(inflater.inflate(R.layout.activity_sky, null, false));
    }

    /**
     * Returns the root held since construction.
     */
    public View getRoot() {
        return root;
    }
}

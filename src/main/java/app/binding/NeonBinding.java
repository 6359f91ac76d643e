/*
 * Finds the neon screen's controls once from a root and keeps them in final fields, so the screen
 * code can switch panels and read bars without further lookups. Build it around an existing root
 * or through inflate, which leaves the root unattached for the caller to place.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.R;

/**
 * Views of the neon screen: the editor frame that holds the neon view, the colour panel (hue bar
 * and the frame list) and the size panel (opacity, saturation and blur bars).
 */
public final class NeonBinding {
    public final View root;
    public final ImageView close, erase, done;
    public final FrameLayout iBanner, editorLayout;
    public final TextView percentText;
    public final RecyclerView toolList, colorRecycler;
    public final LinearLayout colorLayout, sizeLayout;
    public final SeekBar hueBar, alphaBar, saturationBar, blurBar;

    /**
     * toolList reads R.id.rvTools, so renaming that id in the layout means changing this line too.
     * A missing id yields null, and a view of another type throws ClassCastException.
     */
    public NeonBinding(View root) {
        this.root = root;
        close = root.findViewById(R.id.close);
        erase = root.findViewById(R.id.erase);
        done = root.findViewById(R.id.done);
        iBanner = root.findViewById(R.id.iBanner);
        editorLayout = root.findViewById(R.id.editorLayout);
        percentText = root.findViewById(R.id.percentText);
        toolList = root.findViewById(R.id.rvTools);
        colorRecycler = root.findViewById(R.id.colorRecycler);
        colorLayout = root.findViewById(R.id.colorLayout);
        sizeLayout = root.findViewById(R.id.sizeLayout);
        hueBar = root.findViewById(R.id.hueBar);
        alphaBar = root.findViewById(R.id.alphaBar);
        saturationBar = root.findViewById(R.id.saturationBar);
        blurBar = root.findViewById(R.id.blurBar);
    }

    /**
     * With no parent, the root's layout_ attributes get no params until the root is attached.
     */
    public static NeonBinding inflate(LayoutInflater inflater) {
        return new NeonBinding(inflater.inflate(R.layout.activity_neon, null, false));
    }

    public View getRoot() {
        return root;
    }
}

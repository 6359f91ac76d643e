/*
 * Collects the PixLab screen's buttons, preview, frames, intensity panel, colour bar and effect
 * list from one root. The root is either passed in or made by inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import color.photo.view.ColorSeekBar;

import com.king.desy.xolo.R;

/**
 * Views of the PixLab screen: the preview, the intensity panel (progressView, shown once an
 * effect is on), the colour bar and the effect list.
 */
public final class PixLabBinding {
    public final View root;
    public final ImageView close, done, previewImage;
    public final FrameLayout iBanner, editorLayout;
    public final LinearLayout progressView;
    public final SeekBar intensityBar;
    public final ColorSeekBar colorBar;
    public final RecyclerView effectList;

    /**
     * Some names differ from their ids: intensityBar is sbOpacity, colorBar is rvColor and
     * effectList is rvList. A missing id gives null, and a wrong type throws ClassCastException
     * here.
     */
    public PixLabBinding(View root) {
        this.root = root;
        close = root.findViewById(R.id.close);
        done = root.findViewById(R.id.done);
        previewImage = root.findViewById(R.id.previewImage);
        iBanner = root.findViewById(R.id.iBanner);
        editorLayout = root.findViewById(R.id.editorLayout);
        progressView = root.findViewById(R.id.progressView);
        intensityBar = root.findViewById(R.id.sbOpacity);
        colorBar = root.findViewById(R.id.rvColor);
        effectList = root.findViewById(R.id.rvList);
    }

    /**
     * The root is inflated detached, so its layout_ attributes apply only once the caller attaches
     * it.
     */
    public static PixLabBinding inflate(LayoutInflater inflater) {
        return new PixLabBinding(inflater.inflate(R.layout.activity_pixlab, null, false));
    }

    /**
     * Returns the constructor's root.
     */
    public View getRoot() {
        return root;
    }
}

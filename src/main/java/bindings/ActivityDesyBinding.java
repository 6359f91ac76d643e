/*
 * Plain holder of the views of one inflated layout, all handed in through the constructor and kept
 * final. It finds and inflates nothing itself, so every reference comes from the caller.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Views of activity_dessy that DesyActivity and its dispatchers use.
 */
public final class ActivityDesyBinding {
    public final RelativeLayout root;
    public final ImageView closeButton;
    public final ImageView doneButton;
    public final FrameLayout bannerContainer;
    public final View lineView;
    public final PhotoView previewImage;
    public final LinearLayout firstPanel;
    public final LinearLayout secondPanel;
    public final RecyclerView optionsView;
    public final TextView tvValue;

    /**
     * Neighbouring parameters share types (the two ImageViews, the two LinearLayouts). Passing
     * them in the wrong order still compiles and silently swaps those views.
     */
    public ActivityDesyBinding(RelativeLayout root, ImageView closeButton, ImageView doneButton, FrameLayout bannerContainer,
                               View lineView, PhotoView previewImage, LinearLayout firstPanel, LinearLayout secondPanel,
                               RecyclerView optionsView, TextView tvValue) {
        this.root = root;
        this.closeButton = closeButton;
        this.doneButton = doneButton;
        this.bannerContainer = bannerContainer;
        this.lineView = lineView;
        this.previewImage = previewImage;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.optionsView = optionsView;
        this.tvValue = tvValue;
    }
}

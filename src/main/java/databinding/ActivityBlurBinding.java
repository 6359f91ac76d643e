/*
 * Inflates activity_blur and keeps a typed reference to each view the blur screen uses, looked up
 * once so callers read fields instead of calling findViewById. inflate() builds the view tree and
 * the constructor binds it. getRoot() returns the tree for setContentView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import color.photo.blueview.DrawView;

import com.king.desy.xolo.R;

/**
 * Views of activity_blur: the picture, the brush handle and the zoom loupe over it, the manual
 * tools (blur, restore, lasso) with their option rows, the auto panel and the ten effect tiles.
 */
public final class ActivityBlurBinding {
    public final RelativeLayout rootLayout;
    public final ImageView close;
    public final ImageView done;
    public final FrameLayout iBanner;
    /**
     * A DrawView from color.photo.blueview, the only custom view here; the rest are framework
     * widgets.
     */
    public final DrawView blurView;
    public final FrameLayout handle;
    public final View anchor;
    public final FrameLayout zoomContainer;
    public final ImageView zoomPreview;
    public final ImageView modeIcon;
    public final TextView manualButton;
    public final TextView autoButton;
    public final LinearLayout manualPanel;
    public final LinearLayout autoPanel;
    public final LinearLayout manualOptions;
    public final TextView blurButton;
    public final TextView restoreButton;
    public final TextView lassoButton;
    public final View blurIndicator;
    public final View restoreIndicator;
    public final View eraseIndicator;
    public final LinearLayout brushLayout;
    /**
     * Field name differs from its id, sbSize.
     */
    public final SeekBar sizeBar;
    public final LinearLayout lassoLayout;
    public final LinearLayout shapeLayout;
    public final LinearLayout effectContainer;

    public ActivityBlurBinding(View view) {
        // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
        rootLayout = (RelativeLayout) view;
        // findViewById returns null for an id the layout lacks. A missing view therefore surfaces
        // later as a NullPointerException at its first use, not here.
        close = view.findViewById(R.id.close);
        done = view.findViewById(R.id.done);
        iBanner = view.findViewById(R.id.iBanner);
        blurView = view.findViewById(R.id.blurView);
        handle = view.findViewById(R.id.handle);
        anchor = view.findViewById(R.id.anchor);
        zoomContainer = view.findViewById(R.id.zoomContainer);
        zoomPreview = view.findViewById(R.id.zoomPreview);
        modeIcon = view.findViewById(R.id.modeIcon);
        manualButton = view.findViewById(R.id.manualButton);
        autoButton = view.findViewById(R.id.autoButton);
        manualPanel = view.findViewById(R.id.manualPanel);
        autoPanel = view.findViewById(R.id.autoPanel);
        manualOptions = view.findViewById(R.id.manualOptions);
        blurButton = view.findViewById(R.id.blurButton);
        restoreButton = view.findViewById(R.id.restoreButton);
        lassoButton = view.findViewById(R.id.lassoButton);
        blurIndicator = view.findViewById(R.id.blurIndicator);
        restoreIndicator = view.findViewById(R.id.restoreIndicator);
        eraseIndicator = view.findViewById(R.id.eraseIndicator);
        brushLayout = view.findViewById(R.id.brushLayout);
        sizeBar = view.findViewById(R.id.sbSize);
        lassoLayout = view.findViewById(R.id.lassoLayout);
        shapeLayout = view.findViewById(R.id.shapeLayout);
        effectContainer = view.findViewById(R.id.effectContainer);
    }

    public static ActivityBlurBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller adds the root. The root's own
        // layout_ attributes take effect only once a parent, such as the one setContentView
        // supplies, gives it layout parameters.
        return new ActivityBlurBinding(inflater.inflate(R.layout.activity_blur, null, false));
    }

    /**
     * Returns the same root the constructor cast.
     */
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}

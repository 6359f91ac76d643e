/*
 * Binds activity_exposure once, so callers reach its views as typed fields: two lists, a tab bar,
 * a seek bar, action buttons and two FrameLayouts.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.king.desy.xolo.R;

/**
 * Views of activity_exposure.
 */
public final class ActivityExposureBinding {
    public final RelativeLayout root;
    public final FrameLayout iBanner;
    public final ImageView close;
    public final ImageView erase;
    /**
     * groupList and styleList are bound to rvList and rvStyle, not to ids matching their names.
     */
    public final RecyclerView groupList;
    public final TabLayout tabTitle;
    public final RecyclerView styleList;
    public final ImageView closeIcon;
    public final SeekBar sbFilter;
    public final ImageView done;
    public final FrameLayout addview;

    public ActivityExposureBinding(View view) {
        // A root other than RelativeLayout throws here; a lookup whose id the layout lacks leaves
        // null.
        root = (RelativeLayout) view;
        iBanner = view.findViewById(R.id.iBanner);
        close = view.findViewById(R.id.close);
        erase = view.findViewById(R.id.erase);
        groupList = view.findViewById(R.id.rvList);
        tabTitle = view.findViewById(R.id.tabTitle);
        styleList = view.findViewById(R.id.rvStyle);
        closeIcon = view.findViewById(R.id.closeIcon);
        sbFilter = view.findViewById(R.id.sbFilter);
        done = view.findViewById(R.id.done);
        addview = view.findViewById(R.id.addview);
    }

    public static ActivityExposureBinding inflate(LayoutInflater inflater) {
        // The tree is not attached anywhere until the caller adds getRoot().
        return new ActivityExposureBinding(inflater.inflate(R.layout.activity_exposure, null, false));
    }

    public RelativeLayout getRoot() {
        return root;
    }
}

/*
 * Switches the collage's option area between three views, the layout list, the border panel and
 * the ratio list. It shows the view matching the tapped index, 0 to 2, and hides the other two; an
 * item removal is passed on to the activity.
 */
package app.collage.listener;

import android.view.View;

import app.ui.adapter.OnItemSelectListener;

import com.king.desy.xolo.College.CollageActivity;

import dialog.LoadingDialog;

public final class CollageModeListener implements OnItemSelectListener, LoadingDialog.OnSubToolSelectedListener {
    public final CollageActivity activity;

    public CollageModeListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int i) {
        CollageActivity collageActivity = this.activity;
        if (i == 0) {
            collageActivity.binding.layoutList.setVisibility(View.VISIBLE);
            collageActivity.binding.borderPanel.setVisibility(View.GONE);
            collageActivity.binding.ratioList.setVisibility(View.GONE);
        } else if (i == 1) {
            collageActivity.binding.layoutList.setVisibility(View.GONE);
            collageActivity.binding.borderPanel.setVisibility(View.VISIBLE);
            collageActivity.binding.ratioList.setVisibility(View.GONE);
        } else if (i == 2) {
            collageActivity.binding.layoutList.setVisibility(View.GONE);
            collageActivity.binding.borderPanel.setVisibility(View.GONE);
            collageActivity.binding.ratioList.setVisibility(View.VISIBLE);
        } else {
            // An index above 2 leaves all three views as they were.
            int initialIndex = CollageActivity.initialIndex;
        }
    }

    @Override
    public final void onItemRemoved(int i) {
        // Removal is handled entirely by the activity's resetRemovedItem.
        this.activity.resetRemovedItem(i);
    }
}

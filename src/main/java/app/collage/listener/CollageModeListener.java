package app.collage.listener;

import android.view.View;

import app.ui.adapter.OnItemSelectListener;

import com.king.desy.xolo.College.CollageActivity;

import dialog.LoadingDialog;

/**
 * Switches between three mutually exclusive mode panels.
 */
public final class CollageModeListener implements OnItemSelectListener, LoadingDialog.OnSubToolSelectedListener {
    public final CollageActivity activity;

    public CollageModeListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int i) {
        CollageActivity collageActivity = this.activity;
        if (i == 0) {
            collageActivity.binding.fontList.setVisibility(View.VISIBLE);
            collageActivity.binding.bottomLinear.setVisibility(View.GONE);
            collageActivity.binding.frameList.setVisibility(View.GONE);
        } else if (i == 1) {
            collageActivity.binding.fontList.setVisibility(View.GONE);
            collageActivity.binding.bottomLinear.setVisibility(View.VISIBLE);
            collageActivity.binding.frameList.setVisibility(View.GONE);
        } else if (i == 2) {
            collageActivity.binding.fontList.setVisibility(View.GONE);
            collageActivity.binding.bottomLinear.setVisibility(View.GONE);
            collageActivity.binding.frameList.setVisibility(View.VISIBLE);
        } else {
            int initialIndex = CollageActivity.initialIndex;
        }
    }

    @Override
    public final void onItemRemoved(int i) {
        this.activity.resetRemovedItem(i);
    }
}

package app.collage.listener;

import android.graphics.Bitmap;
import android.view.View;

import app.ui.adapter.OnItemSelectListener;

import com.bumptech.glide.b_2;
import com.bumptech.glide.l_2;
import com.king.desy.xolo.College.CollageActivity;
import com.king.desy.xolo.Sticker.StickerAdapter;

/**
 * Listens to the collage screen's tool tabs and sticker picks.
 */
public final class CollageViewListener implements OnItemSelectListener, StickerAdapter.OnStickerSelectedListener {
    public final CollageActivity activity;

    public CollageViewListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int i, String str) {
        CollageActivity collageActivity = this.activity;
        int initialIndex = CollageActivity.initialIndex;
        l_2<Bitmap> request = b_2.c(collageActivity).d(collageActivity).i().B(str);
        request.z(new StickerLoadCallback(collageActivity), request);
    }

    @Override
    public final void onItemSelected(int i) {
        CollageActivity collageActivity = this.activity;
        // Piece touch is turned off for every index, including ones with no matching branch below.
        collageActivity.binding.puzzleView.setTouchEnable(false);
        // Each index shows its own panel set and hides the others. 0 shows the main tools, 1 shows
        // the second and third rows, and 2 shows the seek bar panel.
        if (i == 0) {
            collageActivity.binding.toolsMain.setVisibility(View.VISIBLE);
            collageActivity.binding.toolsAux.setVisibility(View.GONE);
            collageActivity.binding.toolsSecond.setVisibility(View.GONE);
            collageActivity.binding.toolsThird.setVisibility(View.GONE);
            collageActivity.binding.toolsFourth.setVisibility(View.GONE);
            collageActivity.binding.stickerPanel.setVisibility(View.GONE);
            collageActivity.binding.textTools.setVisibility(View.GONE);
            collageActivity.binding.seekBarPanel.setVisibility(View.GONE);
        } else if (i == 1) {
            collageActivity.binding.toolsMain.setVisibility(View.GONE);
            collageActivity.binding.toolsAux.setVisibility(View.GONE);
            collageActivity.binding.toolsSecond.setVisibility(View.VISIBLE);
            collageActivity.binding.toolsThird.setVisibility(View.VISIBLE);
            collageActivity.binding.toolsFourth.setVisibility(View.GONE);
            collageActivity.binding.stickerPanel.setVisibility(View.GONE);
            collageActivity.binding.textTools.setVisibility(View.GONE);
            collageActivity.binding.seekBarPanel.setVisibility(View.GONE);
        } else if (i == 2) {
            collageActivity.binding.toolsMain.setVisibility(View.GONE);
            collageActivity.binding.toolsAux.setVisibility(View.GONE);
            collageActivity.binding.toolsSecond.setVisibility(View.GONE);
            collageActivity.binding.toolsThird.setVisibility(View.GONE);
            collageActivity.binding.toolsFourth.setVisibility(View.GONE);
            collageActivity.binding.seekBarPanel.setVisibility(View.VISIBLE);
            collageActivity.binding.stickerPanel.setVisibility(View.GONE);
            collageActivity.binding.textTools.setVisibility(View.GONE);
        } else if (i == 3) {
            collageActivity.binding.toolsMain.setVisibility(View.GONE);
            collageActivity.binding.toolsAux.setVisibility(View.GONE);
            collageActivity.binding.toolsSecond.setVisibility(View.GONE);
            collageActivity.binding.toolsThird.setVisibility(View.GONE);
            collageActivity.binding.toolsFourth.setVisibility(View.VISIBLE);
            collageActivity.binding.stickerPanel.setVisibility(View.GONE);
            collageActivity.binding.textTools.setVisibility(View.GONE);
            collageActivity.binding.imageView.setVisibility(View.VISIBLE);
        }
    }
}

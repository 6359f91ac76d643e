/*
 * Records which puzzle piece the user tapped and swaps the main tool list for the per-piece tool
 * list.
 */
package app.collage.listener;

import android.view.View;

import color.photo.coview.PuzzleView;

import com.king.desy.xolo.College.CollageActivity;

import puzzle.PuzzlePiece;

public final class CollagePieceSelectListener implements PuzzleView.OnPieceSelectListener {
    public final CollageActivity activity;

    public CollagePieceSelectListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPieceSelected(PuzzlePiece puzzlePiece, int i) {
        CollageActivity collageActivity = this.activity;
        // The index and the piece's bitmap are kept on the activity; CollageToolListener later
        // hands placeholderBitmap to the editor and cropper screens.
        collageActivity.currentPieceIndex = i;
        collageActivity.placeholderBitmap = puzzlePiece.bitmap;
        collageActivity.binding.pieceToolList.setVisibility(View.VISIBLE);
        this.activity.binding.mainToolList.setVisibility(View.GONE);
        // While the layout panel is open, touch on the puzzle view is switched off after each
        // selection.
        if (this.activity.binding.layoutPanel.getVisibility() == View.VISIBLE) {
            this.activity.binding.puzzleView.setTouchEnable(false);
        }
    }
}

/*
 * Carries out the per-piece tools for the piece picked through CollagePieceSelectListener. Index 0
 * opens the editor, 1 flips the selected piece top to bottom, 2 flips it left to right, 3 turns it
 * 90 degrees and refits it to its frame, and 4 opens the cropper. The flips and the turn change
 * the piece's matrix around its frame center, then call updateMatrix and invalidate; they do
 * nothing when no piece is selected. The editor and the cropper both take the bitmap from the
 * static AppConfig.bitmapE, so it is set before startActivityForResult.
 */
package app.collage.listener;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import app.ui.adapter.OnItemSelectListener;

import color.photo.coview.PuzzleView;

import com.king.desy.xolo.College.CollageActivity;
import com.king.desy.xolo.College.CollageEditorActivity;
import com.king.desy.xolo.Crop.CropperActivity;

import dialog.LoadingDialog;

import java.util.Arrays;

import puzzle.PieceMath;
import puzzle.PuzzlePiece;

import app.startup.AppConfig;

public final class CollageToolListener implements OnItemSelectListener, LoadingDialog.OnSubToolSelectedListener {
    public final CollageActivity activity;

    public CollageToolListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int i) {
        CollageActivity collageActivity = this.activity;
        // The bitmap is handed over through the static AppConfig.bitmapE, because the Intent
        // carries no extras. The result comes back under request code 2.
        if (i == 0) {
            AppConfig.bitmapE = collageActivity.placeholderBitmap;
            collageActivity.startActivityForResult(new Intent(collageActivity, CollageEditorActivity.class), 2);
        } else if (i == 1) {
            PuzzleView puzzleView = collageActivity.binding.puzzleView;
            PuzzlePiece puzzlePiece = puzzleView.selectedPiece;
            if (puzzlePiece != null) {
                // Scaling y by -1 about the frame center mirrors the piece top to bottom without
                // moving that center.
                puzzlePiece.matrix.postScale(1.0f, -1.0f, puzzlePiece.frame.getCenterX(), puzzleView.selectedPiece.frame.getCenterY());
                puzzleView.selectedPiece.updateMatrix();
                puzzleView.invalidate();
            }
        } else if (i == 2) {
            PuzzleView puzzleView = collageActivity.binding.puzzleView;
            PuzzlePiece puzzlePiece = puzzleView.selectedPiece;
            if (puzzlePiece != null) {
                // Scaling x by -1 about the same center mirrors the piece left to right.
                puzzlePiece.matrix.postScale(-1.0f, 1.0f, puzzlePiece.frame.getCenterX(), puzzleView.selectedPiece.frame.getCenterY());
                puzzleView.selectedPiece.updateMatrix();
                puzzleView.invalidate();
            }
        } else if (i == 3) {
            PuzzleView puzzleView = collageActivity.binding.puzzleView;
            PuzzlePiece puzzlePiece = puzzleView.selectedPiece;
            if (puzzlePiece != null) {
                // The quarter turn is also made about the frame center; after it, the piece may no
                // longer cover its frame, which the steps below correct.
                puzzlePiece.matrix.postRotate(90.0f, puzzlePiece.frame.getCenterX(), puzzlePiece.frame.getCenterY());
                // After rotating, scale the piece up if needed so it still fills its area
                float minScale = PieceMath.minScale(puzzlePiece);
                if (PieceMath.getScale(puzzlePiece.matrix) < minScale) {
                    PointF pivotCopy = new PointF();
                    puzzlePiece.updateBounds();
                    puzzlePiece.pivot.x = puzzlePiece.bounds.centerX();
                    puzzlePiece.pivot.y = puzzlePiece.bounds.centerY();
                    pivotCopy.set(puzzlePiece.pivot);
                    // Example: a current scale of 0.8 with a minimum of 1.0 gives a factor of 1.25
                    // on both axes, applied around the center of the piece's bounds.
                    float scaleX = minScale / PieceMath.getScale(puzzlePiece.matrix);
                    float scaleY = minScale / PieceMath.getScale(puzzlePiece.matrix);
                    puzzlePiece.matrix.postScale(scaleX, scaleY, pivotCopy.x, pivotCopy.y);
                }
                float rotation = puzzlePiece.getRotation();
                // PieceMath.tempMatrix is a static matrix used by more than one caller, so it is
                // reset before each use here.
                Matrix matrix = PieceMath.tempMatrix;
                matrix.reset();
                matrix.setRotate(-rotation);
                float[] rotatedPoints = new float[8];
                float[] rotatedFrame = new float[8];
                puzzlePiece.matrix.mapPoints(puzzlePiece.mapped, puzzlePiece.points);
                // The piece's mapped corners and the frame's corners are both turned by -rotation.
                // This lines them up with the axes, so their bounding boxes can be compared with
                // contains.
                matrix.mapPoints(rotatedPoints, puzzlePiece.mapped);
                matrix.mapPoints(rotatedFrame, PieceMath.toCorners(puzzlePiece.frame.getCorners()));
                // Shift the piece back when it no longer covers its frame
                if (!PieceMath.boundsOf(rotatedPoints).contains(PieceMath.boundsOf(rotatedFrame))) {
                    matrix.reset();
                    matrix.setRotate(-puzzlePiece.getRotation());
                    puzzlePiece.matrix.mapPoints(puzzlePiece.mapped, puzzlePiece.points);
                    float[] mapped = puzzlePiece.mapped;
                    float[] mappedCopy = Arrays.copyOf(mapped, mapped.length);
                    float[] corners = PieceMath.toCorners(puzzlePiece.frame.getCorners());
                    matrix.mapPoints(mappedCopy);
                    matrix.mapPoints(corners);
                    RectF pieceBounds = PieceMath.boundsOf(mappedCopy);
                    RectF frameBounds = PieceMath.boundsOf(corners);
                    // A positive left or top difference, or a negative right or bottom one, means
                    // the piece edge sits inside the frame and leaves a gap; the other signs are
                    // set to zero below.
                    float left = pieceBounds.left - frameBounds.left;
                    float top = pieceBounds.top - frameBounds.top;
                    float right = pieceBounds.right - frameBounds.right;
                    float bottom = pieceBounds.bottom - frameBounds.bottom;
                    // Example at rotation 0: piece left 10 against frame left 0 keeps 10, and
                    // piece right 110 against frame right 100 is zeroed. The four floats are then
                    // mapped as two points.
                    float[] offsets = {left > 0.0f ? left : 0.0f, top > 0.0f ? top : 0.0f, right < 0.0f ? right : 0.0f,
                            bottom < 0.0f ? bottom : 0.0f};
                    matrix.reset();
                    matrix.setRotate(puzzlePiece.getRotation());
                    // Turning the offsets back by the piece's rotation converts the axis-aligned
                    // gaps into shifts in view coordinates.
                    matrix.mapPoints(offsets);
                    // The two offsets on each axis are summed and negated to give the shift; in
                    // the example, -(10 + 0) = -10 moves the piece left to close the gap.
                    puzzlePiece.translate(-(offsets[0] + offsets[2]), -(offsets[1] + offsets[3]));
                }
                puzzleView.selectedPiece.updateMatrix();
                puzzleView.invalidate();
            }
        } else {
            int initialIndex = CollageActivity.initialIndex;
            // Only index 4 has an action in this branch; other indexes above 3 do nothing.
            if (i == 4) {
                // AppConfig.counter is set to 2 along with the bitmap before the cropper starts,
                // which also uses request code 2.
                AppConfig.counter = 2;
                AppConfig.bitmapE = collageActivity.placeholderBitmap;
                collageActivity.startActivityForResult(new Intent(collageActivity, CropperActivity.class), 2);
                collageActivity.binding.puzzleView.setSave(false);
            }
        }
    }

    @Override
    public final void onItemRemoved(int i) {
        // Removal is handled by the activity's resetRemovedItem, as in CollageModeListener.
        this.activity.resetRemovedItem(i);
    }
}

/*
 * Collage view that keeps one PuzzlePiece per slot of a PuzzleLayout. layoutAreas lays the slots
 * out in bounds whenever the size, layout or padding changes, and carries each photo with its
 * slot. onDraw clips each photo to its rounded slot, then draws the lines and the selection.
 * onTouchEvent runs a small state machine (NONE, DRAG, ZOOM) on handlingPiece, rebuilding its
 * matrix from startMatrix on every move. On release it chooses between select, swap and an
 * animated slide back. Set the layout before addPieces, because pieces take slots by index.
 */
package color.photo.coview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import piece.MatrixUtils;
import puzzle.PieceMath;
import puzzle.PuzzleLayout;
import puzzle.PuzzlePiece;

/**
 * The collage canvas: one photo per slot of the layout, with gaps (padding) and rounded corners
 * (radian). A drag pans the touched photo, a pinch zooms it, a tap selects it, and a drag released
 * over another slot swaps the two photos; on release a photo that no longer covers its slot slides
 * back to cover it. Outside the photos the view is transparent, so the background behind it shows.
 */
public class PuzzleView extends View {

    public interface OnPieceSelectListener {
        void onPieceSelected(PuzzlePiece piece, int position);
    }

    /**
     * DRAG starts with one finger on a photo, ZOOM once a second finger lands, and NONE follows
     * after a finger lifts.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM = 2;

    /** The piece last touched; selectedPiece is the one picked for the tools. */
    public PuzzlePiece handlingPiece;
    public PuzzlePiece selectedPiece;
    public final ArrayList<PuzzlePiece> pieces = new ArrayList<>();
    /** The photos handed to addPieces, kept in slot order as pieces swap. */
    public List<Bitmap> bitmaps;
    public PuzzleLayout layout;
    public final RectF bounds = new RectF();

    public boolean touchEnable;
    public boolean needDrawLine;
    public boolean needDrawOuterLine;
    /** While saving, the lines and the selection are not drawn. */
    public boolean save;
    public float lineSize;
    public float pieceRadian;
    public float piecePadding;
    public int lineColor;
    public int selectedLineColor;
    public int handleBarColor;
    public long animateDuration;
    public OnPieceSelectListener onPieceSelectListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    /**
     * moved tells a tap from a gesture at release. downX and downY are the first touch, startSpan
     * is the pinch width at its start, and midX and midY are its fixed centre.
     */
    private int mode;
    private boolean moved;
    private float downX, downY, startSpan, midX, midY;

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Replaces the layout; the pieces are cleared and added again by the caller.
     */
    public void setPuzzleLayout(PuzzleLayout layout) {
        this.layout = layout;
        // Old pieces point at the old layout's areas, so they are dropped along with both
        // selections.
        pieces.clear();
        handlingPiece = null;
        selectedPiece = null;
        layoutAreas();
        invalidate();
    }

    /**
     * Puts the photos into the free slots, in order; photos beyond the slots are left out.
     */
    public void addPieces(List<Bitmap> bitmaps) {
        // The list itself is kept, not copied here, and a swap reorders it in place, so the
        // caller's list follows slot order.
        this.bitmaps = bitmaps;
        // Each new piece takes the slot numbered by the current piece count, so a second call
        // continues where the first stopped. Example: 3 slots and 5 photos keep the first 3
        // photos.
        for (int i = 0; i < bitmaps.size() && pieces.size() < layout.areas.size(); i++) {
            PuzzlePiece piece = new PuzzlePiece(bitmaps.get(i), layout.areas.get(pieces.size()));
            // fit does nothing while the slot is still empty before the view is sized; layoutAreas
            // fits such pieces later.
            fit(piece);
            pieces.add(piece);
        }
        invalidate();
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public void setLineSize(float lineSize) {
        this.lineSize = lineSize;
        invalidate();
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    public void setSelectedLineColor(int selectedLineColor) {
        this.selectedLineColor = selectedLineColor;
        invalidate();
    }

    public void setHandleBarColor(int handleBarColor) {
        this.handleBarColor = handleBarColor;
        invalidate();
    }

    public void setPieceRadian(float pieceRadian) {
        this.pieceRadian = pieceRadian;
        invalidate();
    }

    public void setAnimateDuration(long animateDuration) {
        this.animateDuration = animateDuration;
    }

    public void setPiecePadding(float piecePadding) {
        this.piecePadding = piecePadding;
        // Padding changes the slots, so they are laid out again and the photos follow them.
        layoutAreas();
        invalidate();
    }

    /**
     * true while the collage is captured; false ends that and drops the selection.
     */
    public void setSave(boolean save) {
        this.save = save;
        if (!save) {
            // Ending a save clears the selection, so no selection frame comes back.
            selectedPiece = null;
        }
        invalidate();
    }

    public void setOnPieceSelectedListener(OnPieceSelectListener listener) {
        onPieceSelectListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // bounds is the whole view, which is the space the layout fills.
        bounds.set(0, 0, w, h);
        layoutAreas();
    }

    /**
     * Lays the slots out in the view; each photo follows its slot's move and is made to cover it.
     */
    private void layoutAreas() {
        if (layout == null) {
            return;
        }
        // Slot rects are copied before layout.layout, because each piece's frame.rect is read
        // again afterwards as its new slot.
        ArrayList<RectF> old = new ArrayList<>();
        for (PuzzlePiece piece : pieces) {
            old.add(new RectF(piece.frame.rect));
        }
        layout.layout(bounds, piecePadding);
        for (int i = 0; i < pieces.size(); i++) {
            PuzzlePiece piece = pieces.get(i);
            if (piece.bitmap == null) {
                continue;
            }
            // An empty old rect means the slot had no size yet, so the photo is fitted afresh.
            if (old.get(i).isEmpty()) {
                fit(piece);
            } else {
                Matrix move = new Matrix();
                // CENTER scales by the smaller ratio and centres the result, keeping the photo's
                // proportion. Example: a 100x100 slot that becomes 200x100 scales by 1 and moves
                // 50 to the right. That leaves gaps, which cover closes by scaling up.
                move.setRectToRect(old.get(i), piece.frame.rect, Matrix.ScaleToFit.CENTER);
                piece.matrix.postConcat(move);
                cover(piece);
            }
        }
    }

    private void fit(PuzzlePiece piece) {
        if (piece.bitmap != null && !piece.frame.rect.isEmpty()) {
            // Replaces any pan or zoom with the matrix that generateMatrix gives for this slot and
            // photo.
            piece.matrix.set(MatrixUtils.generateMatrix(piece.frame, piece.bitmap));
        }
    }

    /**
     * Scales the photo up to the least that covers its slot and moves it over any gap.
     */
    private void cover(PuzzlePiece piece) {
        // Example: a minScale of 1.2 at a current scale of 0.8 scales by 1.5 about the slot's
        // centre.
        float min = PieceMath.minScale(piece), scale = PieceMath.getScale(piece.matrix);
        if (scale < min) {
            piece.matrix.postScale(min / scale, min / scale, piece.frame.getCenterX(), piece.frame.getCenterY());
        }
        // bounds must be refreshed after the scale before the gaps can be measured.
        piece.updateBounds();
        RectF b = piece.bounds, r = piece.frame.rect;
        // Once the photo is at least the slot's size, only one side per axis can leave a gap. A
        // photo's left edge at 10 over a slot edge at 0 shifts the photo by -10, and the other
        // sides work the same way.
        piece.translate(b.left > r.left ? r.left - b.left : b.right < r.right ? r.right - b.right : 0,
                b.top > r.top ? r.top - b.top : b.bottom < r.bottom ? r.bottom - b.bottom : 0);
    }

    private PuzzlePiece pieceAt(float x, float y) {
        // Returns the first piece, in list order, whose slot holds the point. Slots without a
        // photo are skipped, and a point outside every slot gives null.
        for (PuzzlePiece piece : pieces) {
            if (piece.bitmap != null && piece.frame.rect.contains(x, y)) {
                return piece;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (PuzzlePiece piece : pieces) {
            if (piece.bitmap == null) {
                continue;
            }
            // save and restore keep each clip from narrowing the next photo's clip.
            canvas.save();
            clip.reset();
            clip.addRoundRect(piece.frame.rect, pieceRadian, pieceRadian, Path.Direction.CW);
            canvas.clipPath(clip);
            canvas.drawBitmap(piece.bitmap, piece.matrix, paint);
            canvas.restore();
        }
        // While saving, only the photos are drawn: no lines, no outer frame and no selection.
        if (save) {
            return;
        }
        linePaint.setStrokeWidth(lineSize);
        linePaint.setColor(lineColor);
        if (needDrawLine) {
            for (PuzzlePiece piece : pieces) {
                canvas.drawRoundRect(piece.frame.rect, pieceRadian, pieceRadian, linePaint);
            }
        }
        if (needDrawOuterLine) {
            canvas.drawRect(bounds, linePaint);
        }
        if (selectedPiece != null) {
            RectF r = selectedPiece.frame.rect;
            linePaint.setColor(selectedLineColor);
            canvas.drawRoundRect(r, pieceRadian, pieceRadian, linePaint);
            // A short bar in the middle of each side marks the selected slot.
            float bar = Math.min(r.width(), r.height()) / 8;
            // bar is half a bar's length: a 200x120 slot gives 15, so each bar is 30 long and
            // twice as thick as the lines.
            linePaint.setColor(handleBarColor);
            linePaint.setStrokeWidth(lineSize * 2);
            canvas.drawLine(r.centerX() - bar, r.top, r.centerX() + bar, r.top, linePaint);
            canvas.drawLine(r.centerX() - bar, r.bottom, r.centerX() + bar, r.bottom, linePaint);
            canvas.drawLine(r.left, r.centerY() - bar, r.left, r.centerY() + bar, linePaint);
            canvas.drawLine(r.right, r.centerY() - bar, r.right, r.centerY() + bar, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable) {
            // Returning false lets the events go on to the views below.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handlingPiece = pieceAt(event.getX(), event.getY());
                if (handlingPiece == null) {
                    // A down outside every photo is declined, so the rest of that gesture doesn't
                    // arrive here.
                    return false;
                }
                handlingPiece.setListener(null);
                // Each move below resets matrix to startMatrix and applies the whole change since
                // the down point or pinch start, so the steps don't add up. updateMatrix is called
                // at both of those points.
                handlingPiece.updateMatrix();
                downX = event.getX();
                downY = event.getY();
                moved = false;
                mode = DRAG;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; a third finger is ignored.
                if (handlingPiece != null && event.getPointerCount() == 2) {
                    startSpan = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                    midX = (event.getX(0) + event.getX(1)) / 2;
                    midY = (event.getY(0) + event.getY(1)) / 2;
                    handlingPiece.updateMatrix();
                    mode = ZOOM;
                    // A pinch marks the gesture as moved, so its release never counts as a tap.
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (handlingPiece == null) {
                    break;
                }
                // A startSpan above 0 avoids dividing by zero when both fingers land on one point.
                // Example: fingers 200 apart at the start and 300 apart now zoom by 1.5 about the
                // first midpoint.
                if (mode == ZOOM && event.getPointerCount() > 1 && startSpan > 0) {
                    float scale = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) / startSpan;
                    handlingPiece.matrix.set(handlingPiece.startMatrix);
                    handlingPiece.matrix.postScale(scale, scale, midX, midY);
                } else if (mode == DRAG) {
                    float dx = event.getX() - downX, dy = event.getY() - downY;
                    // The touch slop applies only before the first real move; once moved is set,
                    // any offset pans.
                    if (!moved && Math.hypot(dx, dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        break;
                    }
                    moved = true;
                    handlingPiece.matrix.set(handlingPiece.startMatrix);
                    handlingPiece.translate(dx, dy);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // After one finger of a pinch lifts, the other no longer pans, and the release
                // takes the slide-back branch rather than a swap.
                mode = NONE;
                break;
            case MotionEvent.ACTION_UP:
                if (handlingPiece == null) {
                    break;
                }
                // The swap target is the slot under the finger, not the slot under the moved
                // photo.
                PuzzlePiece target = pieceAt(event.getX(), event.getY());
                if (!moved) {
                    selectedPiece = handlingPiece;
                    if (onPieceSelectListener != null) {
                        onPieceSelectListener.onPieceSelected(selectedPiece, pieces.indexOf(selectedPiece));
                    }
                } else if (mode == DRAG && target != null && target != handlingPiece) {
                    Bitmap bitmap = target.bitmap;
                    target.setBitmap(handlingPiece.bitmap);
                    handlingPiece.setBitmap(bitmap);
                    fit(target);
                    fit(handlingPiece);
                    Collections.swap(bitmaps, pieces.indexOf(target), pieces.indexOf(handlingPiece));
                } else {
                    // cover runs on the live matrix only to work out the end state. The start is
                    // then restored so animateTo can slide from it.
                    Matrix from = new Matrix(handlingPiece.matrix);
                    cover(handlingPiece);
                    Matrix to = new Matrix(handlingPiece.matrix);
                    handlingPiece.matrix.set(from);
                    handlingPiece.animateTo(to, animateDuration, this);
                }
                mode = NONE;
                invalidate();
                break;
        }
        return true;
    }
}

/*
 * Keeps a list of FrameDrawable stickers that serves as both draw order and hit order, plus one
 * handled sticker that gets the border and corner icons. Touch input turns into matrix changes:
 * each gesture snapshots the sticker's matrix on down and rebuilds it from that snapshot on every
 * move. OpacityControls ties a panel and seek bar to the handled sticker through the listener
 * callbacks.
 */
package com.king.desy.xolo.Text.Model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.king.desy.xolo.R;

import java.util.ArrayList;
import java.util.List;

import sticker.FrameDrawable;

/**
 * Draws stickers over its children. A touch picks the topmost sticker under the finger: one finger
 * moves it, two fingers scale and rotate it, and its corner icons delete it (top left), flip it
 * (top right), edit a text sticker (bottom left) or scale and rotate it (bottom right).
 */
public class StickerView extends FrameLayout {

    /**
     * What the view reports; a listener overrides only what it needs.
     */
    public interface StickerViewListener {
        default void onStickerAttached(FrameDrawable sticker) {
        }

        default void onTextStickerEdit(FrameDrawable sticker) {
        }

        /**
         * Fired on every move step of a pinch or corner-icon zoom, each time together with
         * onStickerRotated.
         */
        default void onStickerScaled() {
        }

        default void onStickerRotated() {
        }

        /**
         * Called only when the delete icon removes the handled sticker.
         */
        default void onStickerReleased() {
        }

        default void onStickerSelected(FrameDrawable sticker) {
        }

        default void onStickerDeselected() {
        }

        default void onStickerMoved() {
        }

        default void onStickerFlipped() {
        }

        /**
         * Fired when a drag ends with the finger having moved no more than 8 pixels.
         */
        default void onStickerClicked() {
        }

        default void onStickerDragStarted() {
        }

        default void onStickerDragEnded() {
        }
    }

    /**
     * A panel with an opacity bar (0 to 255): it shows while a sticker is selected, and the bar
     * sets that sticker's alpha.
     */
    public static class OpacityControls implements StickerViewListener, SeekBar.OnSeekBarChangeListener {
        final StickerView view;
        final View panel;
        final SeekBar bar;

        public OpacityControls(StickerView view, View panel, SeekBar bar) {
            this.view = view;
            this.panel = panel;
            this.bar = bar;
            // 255 matches the alpha range, so progress maps straight onto sticker alpha.
            bar.setMax(255);
            bar.setOnSeekBarChangeListener(this);
        }

        @Override
        public void onStickerAttached(FrameDrawable sticker) {
            // A newly added sticker counts as selected, so the panel opens for it.
            onStickerSelected(sticker);
        }

        @Override
        public void onStickerSelected(FrameDrawable sticker) {
            panel.setVisibility(View.VISIBLE);
            // The bar starts from the sticker's current alpha.
            bar.setProgress(sticker.getAlpha());
        }

        @Override
        public void onStickerReleased() {
            panel.setVisibility(View.GONE);
        }

        @Override
        public void onStickerDeselected() {
            panel.setVisibility(View.GONE);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            FrameDrawable sticker = view.getCurrentSticker();
            // Only user drags write alpha. The setProgress call on selection reports fromUser
            // false and leaves the sticker alone.
            if (sticker != null && fromUser) {
                sticker.setAlpha(progress);
                view.invalidate();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Each icon's index is also its corner in corners: 0 top left, 1 top right, 2 bottom left, 3
     * bottom right.
     */
    static final int ICON_DELETE = 0;
    static final int ICON_FLIP = 1;
    static final int ICON_EDIT = 2;
    static final int ICON_ZOOM = 3;

    /**
     * DRAG moves, PINCH scales and rotates around the two-finger midpoint, and ICON_ZOOM scales
     * and rotates around the sticker's centre with one finger.
     */
    static final int MODE_NONE = 0;
    static final int MODE_DRAG = 1;
    static final int MODE_PINCH = 2;
    static final int MODE_ICON_ZOOM = 3;

    public StickerViewListener stickerListener;
    /**
     * Later entries are drawn over earlier ones and are hit-tested first.
     */
    public final List<FrameDrawable> stickers = new ArrayList<>();
    /**
     * Null when no sticker is selected.
     */
    public FrameDrawable handlingSticker;
    /**
     * The last sticker handled, kept after it is deselected so that an edit can replace it.
     */
    public FrameDrawable frameOverlay;

    final Drawable[] icons = new Drawable[4];
    final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A 12 dp radius, 36 px at density 3. Hit tests accept 1.5 times that, 54 px.
     */
    final float iconRadius;
    /**
     * Four x,y pairs filled by mapCorners and overwritten on each call.
     */
    final float[] corners = new float[8];
    final float[] point = new float[2];
    /**
     * Snapshot of the sticker's matrix at gesture start. Each move rebuilds from it, so steps
     * never compound.
     */
    final Matrix downMatrix = new Matrix();
    final Matrix inverse = new Matrix();
    int mode = MODE_NONE;
    float downX;
    float downY;
    /**
     * The pivot for scaling and rotation: the finger midpoint in a pinch, the sticker centre in
     * icon zoom.
     */
    float midX;
    float midY;
    /**
     * Baseline finger distance and angle in degrees, measured when the gesture starts.
     */
    float oldDistance;
    float oldRotation;
    /**
     * Set once the finger leaves an 8-pixel radius around the down point. It separates a drag from
     * a tap.
     */
    boolean moved;
    /**
     * The last plain tap, used to spot a second tap within 300 ms.
     */
    long lastTapTime;
    FrameDrawable lastTapped;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        icons[ICON_DELETE] = ContextCompat.getDrawable(context, R.drawable.ic_sticker_delete);
        icons[ICON_FLIP] = ContextCompat.getDrawable(context, R.drawable.ic_sticker_flip);
        icons[ICON_EDIT] = ContextCompat.getDrawable(context, R.drawable.ic_sticker_edit);
        icons[ICON_ZOOM] = ContextCompat.getDrawable(context, R.drawable.ic_sticker_zoom);
        iconRadius = 12 * context.getResources().getDisplayMetrics().density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Centres the sticker at half the view's smaller side, attaches it and reports it.
     */
    public void addSticker(FrameDrawable sticker) {
        // In a 1080x1920 view, side is 540. A 200x100 sticker gets scale 2.7 and an offset of
        // (270, 825), which centres it. Before layout, side is 0 and the matrix is left as it is.
        float side = Math.min(getWidth(), getHeight()) / 2f;
        float size = Math.max(sticker.getWidth(), sticker.getHeight());
        if (side > 0 && size > 0) {
            float scale = side / size;
            sticker.matrix.setScale(scale, scale);
            sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
        }
        attachSticker(sticker);
        if (stickerListener != null) {
            stickerListener.onStickerAttached(sticker);
        }
    }

    /**
     * Makes the sticker part of the view, once, and the one being handled.
     */
    public void attachSticker(FrameDrawable sticker) {
        // Re-attaching a known sticker neither duplicates it nor moves it to the front.
        if (!stickers.contains(sticker)) {
            stickers.add(sticker);
        }
        setHandlingSticker(sticker);
    }

    public List<FrameDrawable> getStickers() {
        return stickers;
    }

    public FrameDrawable getCurrentSticker() {
        return handlingSticker;
    }

    public FrameDrawable getLastHandlingSticker() {
        return frameOverlay;
    }

    public void setHandlingSticker(FrameDrawable sticker) {
        handlingSticker = sticker;
        // Clearing with null leaves frameOverlay on the previous sticker, which
        // getLastHandlingSticker then returns.
        if (sticker != null) {
            frameOverlay = sticker;
        }
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Stickers are painted over the child views, and only those whose highlighted flag is set.
        for (FrameDrawable sticker : stickers) {
            if (sticker.highlighted) {
                sticker.draw(canvas);
            }
        }
        FrameDrawable sticker = handlingSticker;
        if (sticker == null || !sticker.highlighted) {
            return;
        }
        mapCorners(sticker);
        // The outline runs top left, top right, bottom right, bottom left, and back to top left,
        // so it follows rotation and flips.
        canvas.drawLine(corners[0], corners[1], corners[2], corners[3], borderPaint);
        canvas.drawLine(corners[2], corners[3], corners[6], corners[7], borderPaint);
        canvas.drawLine(corners[6], corners[7], corners[4], corners[5], borderPaint);
        canvas.drawLine(corners[4], corners[5], corners[0], corners[1], borderPaint);
        for (int i = 0; i < icons.length; i++) {
            // The edit icon appears only on TextDrawable stickers, the same rule iconAt uses for
            // hits.
            if (i == ICON_EDIT && !(sticker instanceof TextDrawable)) {
                continue;
            }
            int x = (int) corners[2 * i];
            int y = (int) corners[2 * i + 1];
            int r = (int) iconRadius;
            icons[i].setBounds(x - r, y - r, x + r, y + r);
            icons[i].draw(canvas);
        }
    }

    /**
     * Corners in view coordinates: top left, top right, bottom left, bottom right.
     */
    final void mapCorners(FrameDrawable sticker) {
        float w = sticker.getWidth();
        float h = sticker.getHeight();
        corners[0] = 0;
        corners[1] = 0;
        corners[2] = w;
        corners[3] = 0;
        corners[4] = 0;
        corners[5] = h;
        corners[6] = w;
        corners[7] = h;
        // Maps the sticker's own rectangle through its matrix, giving the on-screen corners even
        // when rotated or mirrored.
        sticker.matrix.mapPoints(corners);
    }

    final int iconAt(float x, float y) {
        if (handlingSticker == null || !handlingSticker.highlighted) {
            return -1;
        }
        mapCorners(handlingSticker);
        // Icons are checked in index order and the first in reach wins. On a tiny sticker whose
        // corners overlap, delete beats flip.
        for (int i = 0; i < icons.length; i++) {
            if (i == ICON_EDIT && !(handlingSticker instanceof TextDrawable)) {
                continue;
            }
            if (Math.hypot(x - corners[2 * i], y - corners[2 * i + 1]) <= iconRadius * 1.5f) {
                return i;
            }
        }
        return -1;
    }

    final boolean contains(FrameDrawable sticker, float x, float y) {
        // A matrix that cannot be inverted, such as one scaled to 0, counts as a miss.
        if (!sticker.matrix.invert(inverse)) {
            return false;
        }
        point[0] = x;
        point[1] = y;
        inverse.mapPoints(point);
        // The touch is mapped back into the sticker's own space, so the box test stays exact for
        // rotated or flipped stickers.
        return point[0] >= 0 && point[1] >= 0 && point[0] <= sticker.getWidth() && point[1] <= sticker.getHeight();
    }

    final FrameDrawable stickerAt(float x, float y) {
        // Searching from the end finds the topmost sticker under the finger.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            FrameDrawable sticker = stickers.get(i);
            if (sticker.highlighted && contains(sticker, x, y)) {
                return sticker;
            }
        }
        return null;
    }

    final void centerOf(FrameDrawable sticker) {
        point[0] = sticker.getWidth() / 2f;
        point[1] = sticker.getHeight() / 2f;
        // The centre in view coordinates becomes the icon-zoom pivot in midX and midY.
        sticker.matrix.mapPoints(point);
        midX = point[0];
        midY = point[1];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = x;
                downY = y;
                moved = false;
                mode = MODE_NONE;
                // Icons are checked before stickers, so a corner icon wins even over another
                // sticker lying on top of it.
                int icon = iconAt(x, y);
                FrameDrawable sticker = handlingSticker;
                if (icon == ICON_DELETE) {
                    // Deletion clears handlingSticker directly rather than through
                    // setHandlingSticker.
                    stickers.remove(sticker);
                    handlingSticker = null;
                    invalidate();
                    if (stickerListener != null) {
                        stickerListener.onStickerReleased();
                    }
                    return true;
                } else if (icon == ICON_FLIP) {
                    // preScale mirrors in the sticker's own space around its centre. The flip
                    // stays horizontal relative to the sticker even when it is rotated.
                    sticker.matrix.preScale(-1f, 1f, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
                    invalidate();
                    if (stickerListener != null) {
                        stickerListener.onStickerFlipped();
                    }
                    return true;
                } else if (icon == ICON_EDIT) {
                    if (stickerListener != null) {
                        stickerListener.onTextStickerEdit(sticker);
                    }
                    return true;
                } else if (icon == ICON_ZOOM) {
                    mode = MODE_ICON_ZOOM;
                    downMatrix.set(sticker.matrix);
                    centerOf(sticker);
                    // With the finger 100 px right of the centre, the baseline is 100 px at 0
                    // degrees. Dragging to 200 px below the centre then gives scale 2 and a
                    // 90-degree turn.
                    oldDistance = (float) Math.hypot(x - midX, y - midY);
                    oldRotation = (float) Math.toDegrees(Math.atan2(y - midY, x - midX));
                    return true;
                }
                sticker = stickerAt(x, y);
                if (sticker == null) {
                    if (handlingSticker != null) {
                        setHandlingSticker(null);
                        if (stickerListener != null) {
                            stickerListener.onStickerDeselected();
                        }
                    }
                    // Returning false on a miss means this view receives no further events from
                    // this gesture.
                    return false;
                }
                // The touched sticker comes to the front.
                stickers.remove(sticker);
                // Moving the sticker to the end of the list puts it on top for both drawing and
                // hit tests.
                stickers.add(sticker);
                setHandlingSticker(sticker);
                downMatrix.set(sticker.matrix);
                mode = MODE_DRAG;
                if (stickerListener != null) {
                    stickerListener.onStickerSelected(sticker);
                    stickerListener.onStickerDragStarted();
                }
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Only pointers 0 and 1 count. Their midpoint is fixed here as the pivot for the
                // rest of the pinch.
                if (handlingSticker != null && event.getPointerCount() >= 2) {
                    float x1 = event.getX(1);
                    float y1 = event.getY(1);
                    mode = MODE_PINCH;
                    downMatrix.set(handlingSticker.matrix);
                    midX = (event.getX(0) + x1) / 2f;
                    midY = (event.getY(0) + y1) / 2f;
                    oldDistance = (float) Math.hypot(x1 - event.getX(0), y1 - event.getY(0));
                    oldRotation = (float) Math.toDegrees(Math.atan2(y1 - event.getY(0), x1 - event.getX(0)));
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                FrameDrawable sticker = handlingSticker;
                // Moves are ignored with no sticker or no active mode, including after a pinch
                // ends, until the next down.
                if (sticker == null || mode == MODE_NONE) {
                    return true;
                }
                // Measured from pointer 0's down point, even during a pinch.
                if (Math.hypot(x - downX, y - downY) > 8) {
                    moved = true;
                }
                if (mode == MODE_DRAG) {
                    sticker.matrix.set(downMatrix);
                    // Translates by the total offset from the down point, applied to the snapshot.
                    sticker.matrix.postTranslate(x - downX, y - downY);
                    if (stickerListener != null) {
                        stickerListener.onStickerMoved();
                    }
                } else {
                    float distance;
                    float rotation;
                    if (mode == MODE_PINCH) {
                        if (event.getPointerCount() < 2) {
                            return true;
                        }
                        distance = (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
                        rotation = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
                    } else {
                        distance = (float) Math.hypot(x - midX, y - midY);
                        rotation = (float) Math.toDegrees(Math.atan2(y - midY, x - midX));
                    }
                    // A zero baseline, from fingers at the same spot or an icon press exactly on
                    // the centre, would divide by zero, so such moves change nothing. A pinch from
                    // 200 px to 300 px scales by 1.5 around the pivot.
                    if (oldDistance > 0) {
                        sticker.matrix.set(downMatrix);
                        sticker.matrix.postScale(distance / oldDistance, distance / oldDistance, midX, midY);
                        sticker.matrix.postRotate(rotation - oldRotation, midX, midY);
                        if (stickerListener != null) {
                            stickerListener.onStickerScaled();
                            stickerListener.onStickerRotated();
                        }
                    }
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP:
                // Ending the pinch stops all changes, so the remaining finger does not jump the
                // sticker using the stale downX.
                if (mode == MODE_PINCH) {
                    mode = MODE_NONE;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                FrameDrawable sticker = handlingSticker;
                // Only a drag gesture reports on release. After a pinch the mode is already NONE,
                // so neither click nor drag-end fires.
                if (mode == MODE_DRAG && sticker != null && stickerListener != null) {
                    if (moved) {
                        stickerListener.onStickerDragEnded();
                    } else {
                        stickerListener.onStickerClicked();
                        // A second tap on the same text sticker opens its editor.
                        if (sticker == lastTapped && event.getEventTime() - lastTapTime < 300 && sticker instanceof TextDrawable) {
                            stickerListener.onTextStickerEdit(sticker);
                        }
                    }
                }
                // Recorded even with no listener, so the next tap can be checked against this one.
                if (mode == MODE_DRAG && !moved) {
                    lastTapped = sticker;
                    lastTapTime = event.getEventTime();
                }
                mode = MODE_NONE;
                invalidate();
                return true;
            }
        }
        // Other actions go to FrameLayout's handling.
        return super.onTouchEvent(event);
    }
}

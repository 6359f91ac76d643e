/*
 * Draws a track with a bar from 0 to the thumb and maps the touch x linearly onto the long range
 * minValue to maxValue. Both ends are inset by the thumb radius so the thumb always fits. Progress
 * is always clamped into the range, and track reports only values that change.
 */
package com.king.desy.xolo.BodyShape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar from minValue to maxValue whose bar is drawn from 0, the start point, to the thumb.
 * The listener hears when a drag starts, each progress change and when the drag ends.
 */
public class StartPointSeekBar extends View {
    /**
     * maxValue must be greater than minValue, because toX and track divide by their difference.
     */
    public long minValue = -100;
    public long maxValue = 100;
    private long progress;
    private OnSeekBarChangeListener listener;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    public StartPointSeekBar(Context context) {
        this(context, null);
    }

    public StartPointSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The thumb is 10 dp, and the track is inset by this radius on each side.
        thumbRadius = 10 * density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(3 * density);
        barPaint.setColor(Color.rgb(255, 64, 129));
        barPaint.setStrokeWidth(3 * density);
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long value) {
        // For example, 150 becomes 100, and -150 becomes -100 with the default range.
        progress = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private float toX(long value) {
        float width = getWidth() - 2 * thumbRadius;
        // For example, with a width of 220 px, a radius of 10 and a range of -100 to 100, value 0
        // lies at 10 + 200 × 100 / 200 = 110.
        return thumbRadius + width * (value - minValue) / (maxValue - minValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, trackPaint);
        // When progress is negative, the bar runs left from the start point.
        canvas.drawLine(toX(0), y, toX(progress), y, barPaint);
        canvas.drawCircle(toX(0), y, thumbRadius / 3, barPaint);
        canvas.drawCircle(toX(progress), y, thumbRadius, barPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps scrolling parents from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onWarpStart();
                }
                track(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                track(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    // Called on every up or cancel, even when progress did not change.
                    listener.onSeekReset();
                }
                return true;
        }
        return false;
    }

    private void track(float x) {
        float width = getWidth() - 2 * thumbRadius;
        // For example, a touch at x 160 with the same sizes gives -100 + round(150 / 200 × 200) =
        // 50.
        long value = minValue + Math.round((x - thumbRadius) / width * (maxValue - minValue));
        value = Math.max(minValue, Math.min(maxValue, value));
        // A touch that lands on the current value sends no progress callback.
        if (value != progress) {
            setProgress(value);
            if (listener != null) {
                listener.onWarpProgress(progress);
            }
        }
    }

    public interface OnSeekBarChangeListener {
        /** A drag on the bar begins. */
        void onWarpStart();

        void onWarpProgress(long progress);

        /** The drag ends. */
        void onSeekReset();
    }
}

package com.marcinmoskala.arcseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for ArcSeekBar (com.marcinmoskala:arcseekbar, not served here): a half-circle seek bar
 * from 0 to maxProgress. Dragging along the arc sets the progress; start, change and stop go to
 * the three listeners.
 */
public class ArcSeekBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private int progress;
    /**
     * Fixed at 100 with no setter, and the XML attributes are never read in this stub, unlike the
     * library's ArcSeekBar, which takes its maximum and colours from attributes.
     */
    private final int maxProgress = 100;
    private ProgressListener onProgressChangedListener;
    private ProgressListener onStartTrackingTouch;
    private ProgressListener onStopTrackingTouch;

    public ArcSeekBar(Context context) {
        this(context, null);
    }

    public ArcSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 6 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(width);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(width);
        progressPaint.setColor(Color.rgb(255, 64, 129));
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int value) {
        progress = Math.max(0, Math.min(maxProgress, value));
        invalidate();
    }

    public void setOnProgressChangedListener(ProgressListener listener) {
        onProgressChangedListener = listener;
    }

    public void setOnStartTrackingTouch(ProgressListener listener) {
        onStartTrackingTouch = listener;
    }

    public void setOnStopTrackingTouch(ProgressListener listener) {
        onStopTrackingTouch = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = trackPaint.getStrokeWidth();
        float radius = Math.min(getWidth() / 2f, getHeight()) - inset;
        arc.set(getWidth() / 2f - radius, getHeight() - radius, getWidth() / 2f + radius, getHeight() + radius);
        canvas.drawArc(arc, 180, 180, false, trackPaint);
        canvas.drawArc(arc, 180, 180f * progress / maxProgress, false, progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (onStartTrackingTouch != null) {
                    onStartTrackingTouch.invoke(progress);
                }
                updateFromTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onStopTrackingTouch != null) {
                    onStopTrackingTouch.invoke(progress);
                }
                return true;
        }
        return false;
    }

    // The angle of the touch around the arc's centre, from the left end (0) to the right (180).
    private void updateFromTouch(MotionEvent event) {
        double angle = Math.toDegrees(Math.atan2(getHeight() - event.getY(), event.getX() - getWidth() / 2f));
        int value = (int) Math.round((180 - Math.max(0, Math.min(180, angle))) / 180 * maxProgress);
        if (value != progress) {
            setProgress(value);
            if (onProgressChangedListener != null) {
                onProgressChangedListener.invoke(progress);
            }
        }
    }
}

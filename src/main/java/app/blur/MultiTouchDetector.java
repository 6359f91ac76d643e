/*
 * Tracks a pair of pointers, primary and secondary, through a two-finger gesture. Each new event
 * is compared against a stored copy of the event from which the gesture last restarted.
 * ZoomTouchListener drives it: it sets the pointer ids and currentEvent, calls updateState to
 * recompute the pair's vectors, focus and pressure sums, and calls reset between gestures. If
 * either tracked pointer goes missing, outOfBounds is set and tracking stops until reset.
 */
package app.blur;

import android.view.MotionEvent;
import android.view.View;

import color.photo.blueview.Vector2D;

public final class MultiTouchDetector {
    
    /**
     * Vector from the primary to the secondary pointer in the latest event.
     */
    public Vector2D vector = new Vector2D();
    public final GestureListener listener;
    public int primaryPointerId;
    public int secondaryPointerId;
    /**
     * Decides which of the current pair stays primary when a further pointer goes down in
     * ZoomTouchListener; reset leaves it unchanged.
     */
    public boolean isSecondaryActive;
    public MotionEvent currentEvent;
    public MotionEvent previousEvent;
    public boolean outOfBounds;
    public float deltaX;
    public float deltaY;
    public float focusX;
    public float focusY;
    /**
     * Despite the name, this is the sum of both pointers' pressure in the latest event;
     * currentPressure holds the same sum for currentEvent.
     */
    public float currentSpan;
    public float currentPressure;
    public float previousSpan;
    /**
     * The value -1 marks scaleFactor, previousSpan and previousAngleSpan as not yet computed;
     * ZoomTouchListener fills them in lazily.
     */
    public float scaleFactor;
    public boolean inProgress;
    public float previousAngleSpan;
    public float previousVectorX;
    public float previousVectorY;

    public MultiTouchDetector(ZoomTouchListener.ScaleListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the first pointer index that is neither excludedIndex nor the index of pointerId, or
     * -1 if there is none. With three pointers, pointerId at index 0 and excludedIndex 1, it
     * returns 2.
     */
    public static int findThirdPointerIndex(int pointerId, int excludedIndex, MotionEvent event) {
        int pointerCount = event.getPointerCount();
        int pointerIndex = event.findPointerIndex(pointerId);
        for (int j = 0; j < pointerCount; j++) {
            if (j != excludedIndex && j != pointerIndex) {
                return j;
            }
        }
        return -1;
    }

    /**
     * Recycled events must not be touched again, so both fields are nulled, and the pointer ids go
     * back to -1.
     */
    public final void reset() {
        if (this.currentEvent != null) {
            this.currentEvent.recycle();
            this.currentEvent = null;
        }
        if (this.previousEvent != null) {
            this.previousEvent.recycle();
            this.previousEvent = null;
        }
        this.inProgress = false;
        this.primaryPointerId = -1;
        this.secondaryPointerId = -1;
        this.outOfBounds = false;
    }

    public final void updateState(View mainZoom, MotionEvent motionEvent) {
        if (this.previousEvent != null) {
            this.previousEvent.recycle();
        }
        // MotionEvent.obtain makes a copy, since the event passed in may be reused by the
        // framework after dispatch.
        this.previousEvent = MotionEvent.obtain(motionEvent);
        this.previousSpan = -1.0f;
        this.previousAngleSpan = -1.0f;
        this.scaleFactor = -1.0f;
        this.vector.set(0.0f, 0.0f);
        // Requires currentEvent to be set. Both ids must resolve in both events; otherwise an
        // active pinch is finished and the values below keep their old contents.
        int findPointerIndex = this.currentEvent.findPointerIndex(this.primaryPointerId);
        int findPointerIndex2 = this.currentEvent.findPointerIndex(this.secondaryPointerId);
        int findPointerIndex3 = motionEvent.findPointerIndex(this.primaryPointerId);
        int findPointerIndex4 = motionEvent.findPointerIndex(this.secondaryPointerId);
        if (findPointerIndex < 0 || findPointerIndex2 < 0 || findPointerIndex3 < 0 || findPointerIndex4 < 0) {
            this.outOfBounds = true;
            if (this.inProgress) {
                ((ZoomTouchListener.ScaleListener) this.listener).finishScale(mainZoom);
                return;
            }
            return;
        }
        float x = this.currentEvent.getX(findPointerIndex);
        float y = this.currentEvent.getY(findPointerIndex);
        float x2 = this.currentEvent.getX(findPointerIndex2) - x;
        float y2 = this.currentEvent.getY(findPointerIndex2) - y;
        float x3 = motionEvent.getX(findPointerIndex3);
        float y3 = motionEvent.getY(findPointerIndex3);
        float x4 = motionEvent.getX(findPointerIndex4) - x3;
        float y4 = motionEvent.getY(findPointerIndex4) - y3;
        this.vector.set(x4, y4);
        this.previousVectorX = x2;
        this.previousVectorY = y2;
        this.deltaX = x4;
        this.deltaY = y4;
        // The focus is the midpoint of the pair in the latest event.
        this.focusX = (x4 * 0.5f) + x3;
        this.focusY = (y4 * 0.5f) + y3;
        motionEvent.getEventTime();
        this.currentEvent.getEventTime();
        this.currentSpan = motionEvent.getPressure(findPointerIndex4) + motionEvent.getPressure(findPointerIndex3);
        this.currentPressure = this.currentEvent.getPressure(findPointerIndex2) + this.currentEvent.getPressure(findPointerIndex);
    }

    public static class GestureListenerAdapter implements GestureListener {
    }

    public interface GestureListener {
    }
}

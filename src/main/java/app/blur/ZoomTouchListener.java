/*
 * Handles every touch on a view in two layers. The pinch layer drives MultiTouchDetector by hand:
 * a second pointer starts a pinch that scales the view, clamped to 0.1–8, and moves it with the
 * pair's focus, and the final scale goes to the zoom host when the pinch ends. The routing layer
 * then decides per event. Gestures that stay single-pointer pass their coordinates to the down,
 * move and up listeners. A gesture that gains a second pointer is handled, up to its final UP, as
 * a pan that drags the view under one tracked finger.
 */
package app.blur;

import android.view.MotionEvent;
import android.view.View;

import app.editor.core.ActionDispatcher;
import actions.ActivityAction;
import app.editor.clicks.ActivityCallbacks;
import app.callbacks3.CallbackDispatcher;

public final class ZoomTouchListener implements View.OnTouchListener {
    
    /**
     * Anchor of the single-pointer pan in view-local coordinates, set on DOWN and whenever the
     * tracked pointer changes.
     */
    public float downX;
    public float downY;
    /**
     * Current zoom, read from the view when a pinch starts and reported through finishScale.
     */
    public float scale;
    /**
     * finishScale snaps the view back when scale ends below this value.
     */
    public float minScale;
    /**
     * When false, pinches neither scale nor move the view, and finishScale skips its first
     * setScale call.
     */
    public boolean scaleEnabled;
    public boolean touchEnabled;
    /**
     * Wall-clock time of the last DOWN; moves within 100 ms of it do not pan.
     */
    public long downTime;
    public ActionDownListener downListener;
    public ActionUpListener upListener;
    public ActionMoveListener moveListener;
    public ZoomHost zoomHost;
    /**
     * Pointer followed by the single-pointer pan, or -1 when there is none.
     */
    public int activePointerId = -1;
    /**
     * Set once a gesture shows more than one pointer and cleared by the UP that ends it; while
     * set, events go to the pan code instead of the listeners.
     */
    public boolean multiTouch = false;
    public MultiTouchDetector gestureDetector;

    /**
     * Each argument is stored in an interface-typed field, so these classes must implement the
     * matching listener interfaces. The zoom host is later cast to ActivityAction in finishScale.
     */
    public ZoomTouchListener(CallbackDispatcher downListener, ActionDispatcher moveListener, ActivityCallbacks upListener,
                             ActivityAction zoomHost) {
        this.gestureDetector = new MultiTouchDetector(new ScaleListener());
        this.downListener = downListener;
        this.moveListener = moveListener;
        this.upListener = upListener;
        this.zoomHost = zoomHost;
        this.scaleEnabled = true;
        this.touchEnabled = true;
    }

    /**
     * Leaves zoomHost unset and scaling off, so a pinch neither scales nor moves the view. The
     * single-pointer pan still runs after one finger of a multi-pointer gesture lifts.
     */
    public ZoomTouchListener(
            k4.p_2 downListener,
            com.google.android.material.search.g moveListener,
            app.bridge.EditorCallbacks upListener
    ) {
        this.gestureDetector = new MultiTouchDetector(new ScaleListener());
        this.downListener = downListener;
        this.moveListener = moveListener;
        this.upListener = upListener;
        this.scaleEnabled = false;
        this.touchEnabled = true;
    }

    /**
     * mapVectors applies the view's scale and rotation but not its translation, turning a
     * view-local delta into parent units before it is added. At scale 2, a delta of (10, 0) adds
     * 20 to translationX.
     */
    public static void translateView(View view, float deltaX, float deltaY) {
        float[] vector = {deltaX, deltaY};
        view.getMatrix().mapVectors(vector);
        view.setTranslationX(view.getTranslationX() + vector[0]);
        view.setTranslationY(view.getTranslationY() + vector[1]);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        MultiTouchDetector detector = this.gestureDetector;
        int actionMasked = event.getActionMasked();
        // DOWN starts a new gesture, so the detector first drops any earlier pointers, events and
        // outOfBounds.
        if (actionMasked == 0) {
            detector.reset();
        }
        // Once updateState flags outOfBounds, the pinch layer ignores everything until the next
        // DOWN.
        if (!detector.outOfBounds) {
            if (detector.inProgress) {
                // UP during a pinch resets the detector without calling finishScale.
                if (actionMasked == 1) {
                    detector.reset();
                } else if (actionMasked == 2) {
                    detector.updateState(view, event);
                    // A move is applied only if its pressure sum stays above 0.67 of the sum in
                    // the stored event. A stored sum of 1.0 and a new sum of 0.6 skips the move.
                    if (detector.currentSpan / detector.currentPressure > 0.67f) {
                        ScaleListener scaleListener = (ScaleListener) detector.listener;
                        // scaleFactor is the pair's current distance over its distance in
                        // currentEvent. Moves don't replace currentEvent, so the distance is
                        // measured from where the pinch last restarted; for example, 200 over 100
                        // gives 2.
                        if (detector.scaleFactor == -1.0f) {
                            if (detector.previousSpan == -1.0f) {
                                float deltaX = detector.deltaX;
                                float deltaY = detector.deltaY;
                                detector.previousSpan = (float) Math.sqrt(deltaY * deltaY + deltaX * deltaX);
                            }
                            float span = detector.previousSpan;
                            if (detector.previousAngleSpan == -1.0f) {
                                float vectorX = detector.previousVectorX;
                                float vectorY = detector.previousVectorY;
                                detector.previousAngleSpan = (float) Math.sqrt(vectorY * vectorY + vectorX * vectorX);
                            }
                            detector.scaleFactor = span / detector.previousAngleSpan;
                        }
                        float scaleFactor = detector.scaleFactor;
                        // The focus shift is measured from lastX/lastY, which are set only when a
                        // pinch starts or restarts.
                        float focusX = detector.focusX - scaleListener.lastX;
                        float focusY = detector.focusY - scaleListener.lastY;

                        ZoomTouchListener zoomTouchListener = ZoomTouchListener.this;
                        if (zoomTouchListener.scaleEnabled) {
                            translateView(view, focusX, focusY);
                            // The factor multiplies the view's present scale, and the result is
                            // clamped to 0.1–8. A scaleX of 1.5 times 2 gives 3, while 5 times 2
                            // is held at 8.
                            zoomTouchListener.scale = view.getScaleX() * scaleFactor;
                            zoomTouchListener.scale = Math.max(0.1f, Math.min(zoomTouchListener.scale, 8.0f));
                            view.setScaleX(zoomTouchListener.scale);
                            view.setScaleY(zoomTouchListener.scale);
                        }
                    }
                } else if (actionMasked == 3) {
                    ((ScaleListener) detector.listener).finishScale(view);
                    // CANCEL ends the pinch with the host informed, then clears the detector.
                    detector.reset();
                } else if (actionMasked == 5) {
                    ((ScaleListener) detector.listener).finishScale(view);
                    // A further pointer joining restarts the pinch. The old pinch is finished, one
                    // of the old pair stays primary (isSecondaryActive false keeps the old
                    // secondary, true keeps the old primary), and the new pointer becomes
                    // secondary.
                    int primaryPointerId = detector.primaryPointerId;
                    int secondaryPointerId = detector.secondaryPointerId;
                    detector.reset();
                    detector.currentEvent = MotionEvent.obtain(event);
                    detector.primaryPointerId = !detector.isSecondaryActive ? secondaryPointerId : primaryPointerId;
                    detector.secondaryPointerId = event.getPointerId(event.getActionIndex());
                    detector.isSecondaryActive = false;
                    // If the kept id is gone or equals the new pointer, another pointer present in
                    // the event is taken instead.
                    if (event.findPointerIndex(detector.primaryPointerId) < 0
                            || detector.primaryPointerId == detector.secondaryPointerId) {
                        detector.primaryPointerId = event.getPointerId(
                                MultiTouchDetector.findThirdPointerIndex(detector.secondaryPointerId, -1, event));
                    }
                    detector.updateState(view, event);
                    ScaleListener scaleListener = (ScaleListener) detector.listener;
                    // Recording the restart focus here means later focus shifts are measured from
                    // this point.
                    scaleListener.lastX = detector.focusX;
                    scaleListener.lastY = detector.focusY;
                    detector.inProgress = true;
                } else if (actionMasked == 6) {
                    boolean finished;
                    int pointerCount = event.getPointerCount();
                    int actionIndex = event.getActionIndex();
                    int pointerId = event.getPointerId(actionIndex);
                    // With more than two pointers, lifting a pointer outside the tracked pair
                    // keeps the pinch going. Lifting either tracked pointer swaps in a third
                    // pointer and then still ends the pinch below through finished.
                    if (pointerCount > 2) {
                        int primaryPointerId = detector.primaryPointerId;
                        if (pointerId != primaryPointerId) {
                            if (pointerId == detector.secondaryPointerId) {
                                int thirdPointerIndex = MultiTouchDetector.findThirdPointerIndex(primaryPointerId, actionIndex, event);
                                if (thirdPointerIndex >= 0) {
                                    ((ScaleListener) detector.listener).finishScale(view);
                                    detector.secondaryPointerId = event.getPointerId(thirdPointerIndex);
                                    detector.isSecondaryActive = false;
                                    detector.currentEvent = MotionEvent.obtain(event);
                                    detector.updateState(view, event);
                                    ScaleListener scaleListener = (ScaleListener) detector.listener;
                                    scaleListener.lastX = detector.focusX;
                                    scaleListener.lastY = detector.focusY;
                                    detector.inProgress = true;
                                }
                                finished = true;
                            } else {
                                // A pointer outside the pair lifted, so only the stored event is
                                // refreshed and the pinch continues.
                                finished = false;
                            }
                            detector.currentEvent.recycle();
                            detector.currentEvent = MotionEvent.obtain(event);
                            detector.updateState(view, event);
                        } else {
                            int thirdPointerIndex = MultiTouchDetector.findThirdPointerIndex(detector.secondaryPointerId, actionIndex, event);
                            if (thirdPointerIndex >= 0) {
                                ((ScaleListener) detector.listener).finishScale(view);
                                detector.primaryPointerId = event.getPointerId(thirdPointerIndex);
                                detector.isSecondaryActive = true;
                                detector.currentEvent = MotionEvent.obtain(event);
                                detector.updateState(view, event);
                                ScaleListener scaleListener = (ScaleListener) detector.listener;
                                scaleListener.lastX = detector.focusX;
                                scaleListener.lastY = detector.focusY;
                                detector.inProgress = true;
                                detector.currentEvent.recycle();
                                detector.currentEvent = MotionEvent.obtain(event);
                                detector.updateState(view, event);
                            }
                            detector.currentEvent.recycle();
                            detector.currentEvent = MotionEvent.obtain(event);
                            detector.updateState(view, event);
                            finished = true;
                        }
                    } else {
                        // With two pointers or fewer, any lift ends the pinch.
                        finished = true;
                    }
                    // Ending leaves the remaining tracked pointer as primary, with
                    // isSecondaryActive set, so a later second pointer restarts a pinch around it.
                    // The focus is moved to that pointer's position before finishScale runs.
                    if (finished) {
                        detector.updateState(view, event);
                        int remainingPointerId = detector.primaryPointerId;
                        if (pointerId == remainingPointerId) {
                            remainingPointerId = detector.secondaryPointerId;
                        }
                        int remainingPointerIndex = event.findPointerIndex(remainingPointerId);
                        detector.focusX = event.getX(remainingPointerIndex);
                        detector.focusY = event.getY(remainingPointerIndex);
                        ((ScaleListener) detector.listener).finishScale(view);
                        detector.reset();
                        detector.primaryPointerId = remainingPointerId;
                        detector.isSecondaryActive = true;
                    }
                }
            } else if (actionMasked == 0) {
                // The first finger down becomes primary, and the pinch waits for a second pointer.
                detector.primaryPointerId = event.getPointerId(0);
                detector.isSecondaryActive = true;
            } else if (actionMasked == 1) {
                detector.reset();
            } else if (actionMasked == 5) {
                if (detector.currentEvent != null) {
                    detector.currentEvent.recycle();
                }
                // The copy serves as the baseline that later moves are compared with.
                detector.currentEvent = MotionEvent.obtain(event);
                int actionIndex = event.getActionIndex();
                int findPointerIndex = event.findPointerIndex(detector.primaryPointerId);
                int pointerId = detector.secondaryPointerId = event.getPointerId(actionIndex);
                // If the primary is missing or is the pointer that just went down, another pointer
                // present is used as primary.
                if (findPointerIndex < 0 || findPointerIndex == actionIndex) {
                    detector.primaryPointerId = event.getPointerId(MultiTouchDetector.findThirdPointerIndex(pointerId, -1, event));
                }
                detector.isSecondaryActive = false;
                detector.updateState(view, event);
                ScaleListener scaleListener = (ScaleListener) detector.listener;
                scaleListener.lastX = detector.focusX;
                scaleListener.lastY = detector.focusY;
                // Starting from the view's current scaleX keeps zoom continuous across separate
                // pinches.
                if (ZoomTouchListener.this.scaleEnabled) {
                    ZoomTouchListener.this.scale = view.getScaleX();
                }
                detector.inProgress = true;
            }
        }

        boolean processed;
        // getAction() is compared unmasked, so a pointer going down or up at a nonzero action
        // index falls outside this set, as does CANCEL. Such events are neither panned nor passed
        // to the listeners.
        if (event.getAction() != 1 && event.getAction() != 0 && event.getAction() != 5 && event.getAction() != 6
                && event.getAction() != 2) {
            processed = false;
        } else {
            // multiTouch turns on at the first listed event with two or more pointers and turns
            // off only at a single-pointer UP. For down, second finger, lift one, lift last: the
            // first DOWN goes to the listeners, and the listed events after the second pointer
            // appears, including the final UP, are handled here.
            boolean isMultiTouch = event.getPointerCount() > 1;
            processed = this.multiTouch;
            if (isMultiTouch != processed) {
                if (isMultiTouch) {
                    this.multiTouch = true;
                } else if (event.getAction() == 1) {
                    this.multiTouch = false;
                }
                processed = true;
            }
        }

        if (processed) {
            int action = event.getAction();
            // For the raw actions that reach here, action & getActionMasked() equals the masked
            // code.
            switch (action & event.getActionMasked()) {
                case 0:
                    this.downX = event.getX();
                    this.downY = event.getY();
                    this.activePointerId = event.getPointerId(0);
                    this.downTime = System.currentTimeMillis();
                    break;
                case 1:
                    this.activePointerId = -1;
                    break;
                case 2:
                    // Moves in the first 100 ms after DOWN are ignored, and so are moves while a
                    // pinch is in progress.
                    if (System.currentTimeMillis() - this.downTime > 100) {
                        int pointerIndex = event.findPointerIndex(this.activePointerId);
                        if (pointerIndex != -1) {
                            float moveX = event.getX(pointerIndex);
                            float moveY = event.getY(pointerIndex);
                            if (!this.gestureDetector.inProgress) {
                                // Event coordinates are relative to the view, which moves with the
                                // pan. The distance from the down point is therefore what is still
                                // needed to bring the grabbed spot back under the finger, which is
                                // why downX/downY stay fixed.
                                float deltaX = moveX - this.downX;
                                float deltaY = moveY - this.downY;
                                View view2 = view;
                                ZoomTouchListener.translateView(view2, deltaX, deltaY);
                            }
                        }
                    }
                    break;
                case 3:
                    this.activePointerId = -1;
                    break;
                case 6:
                    // Bits 8–15 of the action hold the pointer index. When the tracked pointer
                    // lifts, tracking passes to the other of the first two pointers and the anchor
                    // resets to its position, so the view does not jump.
                    int upIndex = (action & 65280) >> 8;
                    int pointerId = event.getPointerId(upIndex);
                    if (pointerId == this.activePointerId) {
                        int newIndex = upIndex == 0 ? 1 : 0;
                        float newDownX = event.getX(newIndex);
                        float newDownY = event.getY(newIndex);
                        this.downX = newDownX;
                        this.downY = newDownY;
                        this.activePointerId = event.getPointerId(newIndex);
                        break;
                    }
                    break;
            }
        } else if (this.touchEnabled) {
            int action = event.getAction();
            if (action == 0) {
                this.downListener.onActionDown(event.getX(), event.getY());
                this.downTime = System.currentTimeMillis();
            } else if (action == 1) {
                this.upListener.onActionUp(event.getX(), event.getY());
            } else if (action == 2) {
                this.moveListener.onActionMove(event.getX(), event.getY());
            }
        }
        // Returning true for every event, DOWN included, keeps the rest of the gesture coming to
        // this listener.
        return true;
    }

    /**
     * Holds the focus at which the current pinch started or restarted, and ends pinches for both
     * MultiTouchDetector and onTouch.
     */
    public final class ScaleListener extends MultiTouchDetector.GestureListenerAdapter {
        
        public float lastX;
        public float lastY;

        /**
         * Called when a pinch ends by cancel, restart, pointer lift or lost pointer; a plain UP
         * during a pinch skips it.
         */
        public final void finishScale(View view) {
            ZoomTouchListener zoomTouchListener = ZoomTouchListener.this;
            if (zoomTouchListener.scaleEnabled) {
                ((ActivityAction) zoomTouchListener.zoomHost).setScale(zoomTouchListener.scale);
            }

            ZoomTouchListener zoomTouchListener2 = ZoomTouchListener.this;
            float scale = zoomTouchListener2.scale;
            float minScale = zoomTouchListener2.minScale;
            // Snap back to the minimum zoom when scaled below it
            if (scale < minScale) {
                ((ActivityAction) zoomTouchListener2.zoomHost).setScale(minScale);
                // Besides scaling back, translation is cleared over 300 ms, so the view returns to
                // its layout position.
                view.animate()
                        .scaleX(ZoomTouchListener.this.minScale)
                        .scaleY(ZoomTouchListener.this.minScale)
                        .translationY(0.0f)
                        .translationX(0.0f)
                        .setDuration(300L);
            }
        }
    }

    /**
     * Receives the first pointer's coordinates for DOWN of gestures that have had no second
     * pointer yet.
     */
    public interface ActionDownListener {
        void onActionDown(float x, float y);
    }

    /**
     * Receives MOVE coordinates only while the gesture has had a single pointer.
     */
    public interface ActionMoveListener {
        void onActionMove(float x, float y);
    }

    /**
     * Receives UP coordinates only for gestures that never had a second pointer.
     */
    public interface ActionUpListener {
        void onActionUp(float x, float y);
    }

    /**
     * Declares no methods; finishScale casts the host to ActivityAction for setScale.
     */
    public interface ZoomHost {
    }
}

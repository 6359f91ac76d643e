package color.photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame whose content two fingers zoom (1x to 4x) and one finger then pans.
 */
public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {
    final ScaleGestureDetector detector;
    float scale = 1f;
    float lastX;
    float lastY;

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return event.getPointerCount() > 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        View child = getChildAt(0);
        if (child == null) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && scale > 1f) {
            child.setTranslationX(child.getTranslationX() + event.getX() - lastX);
            child.setTranslationY(child.getTranslationY() + event.getY() - lastY);
            lastX = event.getX();
            lastY = event.getY();
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        scale = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor()));
        View child = getChildAt(0);
        if (child != null) {
            child.setScaleX(scale);
            child.setScaleY(scale);
            if (scale == 1f) {
                child.setTranslationX(0);
                child.setTranslationY(0);
            }
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}

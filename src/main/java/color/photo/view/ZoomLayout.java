/*
 * A FrameLayout with only the constructor used when inflating from XML, so it cannot be built from
 * a Context alone; it adds no behaviour of its own.
 */
package color.photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of the editor layout that app.binding.EditorViews holds. No screen inflates that
 * layout or builds EditorViews, so nothing here is called: the class is the type alone.
 */
public class ZoomLayout extends FrameLayout {
    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

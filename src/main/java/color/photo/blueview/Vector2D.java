package color.photo.blueview;

import android.graphics.PointF;

/**
 * The vector between the two pointers of a pinch.
 */
public class Vector2D extends PointF {
}

/*
 * Sets a view's layout width and height by scaling design sizes from a 1080 by 1920 reference to
 * the static screenWidth and screenHeight, which callers must set first.
 */
package glitch;

import android.view.View;
import android.view.ViewGroup;

public final class ViewSizer {
    public static int screenWidth;
    public static int screenHeight;

    public static void resizeView(View view, int width, int height) {
        // Integer math truncates: on a 720-wide screen a width of 540 becomes 720 * 540 / 1080 =
        // 360.
        view.getLayoutParams().width = (ViewSizer.screenWidth * width) / 1080;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = ViewSizer.screenHeight > 1920 && ViewSizer.screenHeight < 1920 ? (ViewSizer.screenHeight * height) / 1920 : (ViewSizer.screenHeight * height) / 1920;
    }
}

package gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the GL image-processing engine's view that draws a bitmap through a chain of
 * programs: it renders nothing, so it shows the bitmap as it is and hands it back as the result.
 */
public class GlImageView extends ImageView {
    public FilterChain filterChain;
    public Bitmap bitmap;

    public GlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setFilter(FilterChain filterChain) {
        this.filterChain = filterChain;
        requestRender();
    }

    public void requestRender() {
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}

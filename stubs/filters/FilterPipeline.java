package filters;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the GPU image-adjustment engine's offscreen pipeline: the queued tasks run, and as
 * the stand-in renders nothing, the filtered bitmap is the input bitmap as it is.
 */
public class FilterPipeline {
    public final Context context;
    public final TaskQueue taskQueue = new TaskQueue();
    public Bitmap bitmap;
    public BaseFilter filter;

    public FilterPipeline(Context context) {
        this.context = context;
    }

    public Bitmap getFilteredBitmap() {
        taskQueue.runPending();
        return bitmap;
    }
}

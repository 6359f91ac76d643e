package filters;

import android.graphics.Bitmap;

import java.util.LinkedList;

/**
 * Stand-in for the GPU image-adjustment engine's renderer: the image, its texture and the filter,
 * changed by tasks queued to run before the next draw.
 */
public class TaskQueue {
    public final LinkedList<Runnable> queue = new LinkedList<>();
    public Bitmap bitmap;
    public int textureId = -1;
    public BaseFilter filter;

    public void runOnDraw(Runnable task) {
        synchronized (queue) {
            queue.addLast(task);
        }
    }

    public void runPending() {
        while (true) {
            Runnable task;
            synchronized (queue) {
                if (queue.isEmpty()) {
                    return;
                }
                task = queue.removeFirst();
            }
            task.run();
        }
    }
}

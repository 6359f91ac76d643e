package filters;

import image.TextureHelper;

/**
 * Stand-in for the GPU image-adjustment engine's task that makes a bitmap the renderer's image.
 */
public final class SetBitmapTask implements Runnable {
    public final TaskQueue queue;
    public final android.graphics.Bitmap bitmap;

    public SetBitmapTask(TaskQueue queue, android.graphics.Bitmap bitmap) {
        this.queue = queue;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        queue.bitmap = bitmap;
        queue.textureId = TextureHelper.loadTexture(bitmap);
    }
}

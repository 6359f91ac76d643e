package image;

import android.graphics.Bitmap;
import android.opengl.GLES20;

/**
 * Stand-in for the GL image-processing engine's texture loader: hands out a texture id; no pixels
 * are uploaded.
 */
public final class TextureHelper {
    public static int loadTexture(Bitmap bitmap) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        return ids[0];
    }
}

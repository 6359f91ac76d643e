package cache;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Stand-in for the GL image-processing engine's decoded-texture cache, keyed by resource id.
 */
public final class BitmapCache {
    private static final BitmapCache INSTANCE = new BitmapCache();
    private final HashMap<Integer, Bitmap> bitmaps = new HashMap<>();

    public static BitmapCache getInstance() {
        return INSTANCE;
    }

    public synchronized Bitmap get(int id) {
        return bitmaps.get(id);
    }

    public synchronized void put(Bitmap bitmap, int id) {
        bitmaps.put(id, bitmap);
    }
}

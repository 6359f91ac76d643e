package app.startup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.render.blur.GaussianBlur;

/**
 * The app's assets: paths that image loaders open (file:///android_asset/...), the text of the
 * JSON lists, and the plain blur of the blur screen.
 */
public final class AssetReader {

    public static final String ASSETS = "file:///android_asset/";

    /**
     * The asset path of the parts joined, e.g. {"filters/", "thumb/", "a.png"}.
     */
    public static String join(String... parts) {
        // Parts are appended as given with no separator added, so each part must carry its own
        // slashes; passing no parts gives the prefix alone.
        StringBuilder builder = new StringBuilder(ASSETS);
        for (String part : parts)
            builder.append(part);
        return builder.toString();
    }

    public static String buildPath(String... parts) {
        return join(parts);
    }

    public static String concat(String... parts) {
        return join(parts);
    }

    public static String joinPath(String... parts) {
        return join(parts);
    }

    public static String path(String... parts) {
        return join(parts);
    }

    public static String assetPath(String... parts) {
        return join(parts);
    }

    /**
     * The whole asset file as text; null when it can't be read.
     */
    public static String readText(Context context, String name) {
        // name is relative to the assets folder and has no join prefix. Try-with-resources closes
        // the stream on every path.
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1)
                out.write(buffer, 0, read);
            // All bytes are gathered first and decoded at the end, so a multi-byte character split
            // across two 8 KB reads stays intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String read(Context context, String name) {
        return readText(context, name);
    }

    public static String readAsset(Context context, String name) {
        return readText(context, name);
    }

    /**
     * A blurred copy of the bitmap.
     */
    public static Bitmap process(Activity activity, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] blurred = new int[pixels.length];
        // One channel at a time: the filter blurs one intensity per pixel.
        for (int shift = 0; shift <= 24; shift += 8) {
            int[] channel = new int[pixels.length];
            for (int i = 0; i < pixels.length; i++)
                channel[i] = (pixels[i] >>> shift) & 0xFF;
            GaussianBlur.blurPixels(channel, width, height);
            for (int i = 0; i < pixels.length; i++)
                blurred[i] |= Math.max(0, Math.min(255, channel[i])) << shift;
        }
        return Bitmap.createBitmap(blurred, width, height, Bitmap.Config.ARGB_8888);
    }
}

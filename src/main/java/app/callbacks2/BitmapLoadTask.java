/*
 * Loads a named file from the app's private files directory into a mutable bitmap and hands the
 * result to an ImageSaver.Callback on the UI thread. The requested width and height play no part
 * in decoding. They only travel with the bitmap to the callback. A missing file and a file that
 * cannot be decoded both reach the callback as a null bitmap, through FailedBitmapCallback and
 * NullBitmapCallback.
 */
package app.callbacks2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.king.desy.xolo.BodyShape.BodyMainActivity;
import com.king.desy.xolo.BodyShape.ImageSaver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class BitmapLoadTask implements Runnable {
   public final Activity context;
   public final String path;
   public final ImageSaver.Callback callback;
   public final int reqWidth;
   public final int reqHeight;

   public BitmapLoadTask(int reqWidth, int reqHeight, BodyMainActivity context, ImageSaver.Callback callback, String path) {
      this.context = context;
      this.path = path;
      this.callback = callback;
      this.reqWidth = reqWidth;
      this.reqHeight = reqHeight;
   }

   @Override
   public final void run() {
      Activity activity = this.context;
      String fileName = this.path;
      ImageSaver.Callback callback = this.callback;
      int reqW = this.reqWidth;
      int reqH = this.reqHeight;

      try {
         File file = new File(activity.getFilesDir(), fileName);
         BitmapFactory.Options options = new BitmapFactory.Options();
         // Asks for a mutable bitmap up front. The isMutable check below still copies the result
         // if it comes back immutable.
         options.inMutable = true;
         FileInputStream in = new FileInputStream(file);
         Bitmap loaded;
         try {
            loaded = BitmapFactory.decodeStream(in, null, options);
         } finally {
            try {
               in.close();
            } catch (IOException ignored) {
            }
         }
         // decodeStream returns null when the bytes cannot be decoded. The callback then gets null
         // with the requested size.
         if (loaded == null) {
            activity.runOnUiThread(new NullBitmapCallback(callback, reqW, reqH));
         } else {
            // The ARGB_8888 copy replaces the immutable original, and the original is recycled so
            // that only one bitmap stays in memory.
            if (!loaded.isMutable()) {
               Bitmap mutable = loaded.copy(Bitmap.Config.ARGB_8888, true);
               loaded.recycle();
               loaded = mutable;
            }

            // loaded is reassigned above, so the lambda needs this effectively final copy.
            Bitmap result = loaded;
            activity.runOnUiThread(() -> callback.onBitmapReady(result, reqW, reqH));
         }
      } catch (FileNotFoundException e) {
         activity.runOnUiThread(new FailedBitmapCallback(callback, reqW, reqH));
         e.printStackTrace();
      }
   }
}

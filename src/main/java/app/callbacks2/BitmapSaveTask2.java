/*
 * Writes a bitmap as PNG into app-private storage under the given name, then posts a Runnable
 * built from the same bitmap to the supplied Handler. The post runs whether or not the write
 * succeeded, because any exception from opening, compressing or closing is swallowed first.
 */
package app.callbacks2;

import android.graphics.Bitmap;
import android.os.Handler;

import androidx.appcompat.widget.y0_2;

import com.king.desy.xolo.BodyShape.BodyShapeEditor;

import java.io.FileOutputStream;

public final class BitmapSaveTask2 implements Runnable {
   public final BodyShapeEditor owner;
   public final String fileName;
   public final Bitmap bitmap;
   public final Handler handler;

   public BitmapSaveTask2(BodyShapeEditor ownerEditor, String fileName, Bitmap bitmap, Handler handler) {
      this.owner = ownerEditor;
      this.fileName = fileName;
      this.bitmap = bitmap;
      this.handler = handler;
   }

   @Override
   public final void run() {
      BodyShapeEditor editor = this.owner;
      String name = this.fileName;
      Bitmap image = this.bitmap;
      Handler target = this.handler;
      try {
         // Mode 0 is Context.MODE_PRIVATE, so an existing file with the same name is overwritten.
         FileOutputStream stream = editor.activity.openFileOutput(name, 0);
         // PNG is lossless, so the quality value of 100 does not change the output.
         image.compress(Bitmap.CompressFormat.PNG, 100, stream);
         stream.close();
         // If undoIndex is -1 once the write finishes, the file just written is removed again.
         if (editor.undoIndex == -1) {
            editor.activity.deleteFile(name);
         }
      } catch (Exception e) {}
      target.post(new y0_2(image, 2));
   }
}

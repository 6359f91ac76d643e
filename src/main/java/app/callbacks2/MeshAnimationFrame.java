/*
 * Advances an editor's mesh animation by one frame. It shifts the mesh points in step with the
 * time since the previous frame, draws previewBitmap warped by the mesh onto editCanvas at startX,
 * startY, and then posts a follow-up to the UI thread. The editor's timestamp is shared state
 * updated here, so frames must run in time order.
 */
package app.callbacks2;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.king.desy.xolo.BodyShape.BodyShapeEditor;

public final class MeshAnimationFrame implements Runnable {
   public final BodyShapeEditor owner;
   public final int startTime;

   public MeshAnimationFrame(BodyShapeEditor ownerEditor, int time) {
      this.owner = ownerEditor;
      this.startTime = time;
   }

   @Override
   public final void run() {
      BodyShapeEditor editor = this.owner;
      int time = this.startTime;
      // For example, timestamp 100 and time 120 give an elapsed value of 20. Each point then moves
      // by 20 × initialMesh[i] / 50, which is 0.4 times its initial value.
      long elapsed = (long)time - editor.timestamp;
      editor.timestamp = (long)time;

      // Only even indices change, up to meshHeight. In drawBitmapMesh's x,y pair layout these are
      // x coordinates.
      for(int i = 0; i < editor.meshHeight; i += 2) {
         float[] points = editor.meshPoints;
         points[i] += (float)elapsed * editor.initialMesh[i] / 50.0F;
      }

      Bitmap frame = Bitmap.createBitmap(editor.previewBitmap.getWidth(), editor.previewBitmap.getHeight(), Bitmap.Config.ARGB_8888);
      if(!frame.isMutable()) {
         Bitmap mutableCopy = frame.copy(Bitmap.Config.ARGB_8888, true);
         frame.recycle();
         frame = mutableCopy;
      }

      (new Canvas(frame)).drawBitmapMesh(editor.previewBitmap, editor.meshCols, editor.meshRows, editor.meshPoints, 0, null, 0, null);
      editor.editCanvas.drawBitmap(frame, editor.startX, editor.startY, null);
      // The temporary frame can be recycled here, because editCanvas has already copied its
      // pixels.
      frame.recycle();
      editor.activity.runOnUiThread(new androidx.appcompat.app.f_2(editor, 1));
   }
}

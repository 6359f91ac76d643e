/*
 * Advances one frame of a mesh warp for BodyShapeEditor3. It shifts the x entries of the vertex
 * array by their scratch offsets, scaled by the time since the last frame. It then draws the undo
 * bitmap through that mesh into a new bitmap, paints it onto the working canvas at frameX, frameY,
 * and posts a runnable to the UI thread.
 */
package app.callbacks2;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.appcompat.widget.d1_2;

import com.king.desy.xolo.BodyShape.BodyShapeEditor3;
import com.king.desy.xolo.BodyShape.BodyShapeEditor3.WarpFrameTicker;

public final class MeshDrawTask implements Runnable {
	public final WarpFrameTicker owner;
	public final int timestamp;

	@Override
	public final void run() {
		WarpFrameTicker frameTimerTask = owner;
		int currentTimestamp = timestamp;
		BodyShapeEditor3 shapeEditor = frameTimerTask.editor;

		// The time step is the stored timestamp minus the new one, and the new one is then stored;
		// stored 1000 and new 1100 give -100.
		float deltaTime = (float)(shapeEditor.timestamp - (long) currentTimestamp);
		shapeEditor.timestamp = (long) currentTimestamp;

		// shift the x coordinates of the mesh vertices
		for (int i = 0; i < shapeEditor.spareCount; i += 2) {
			float[] vertices = shapeEditor.meshVertices;
			float[] scratchPoints = shapeEditor.scratchPoints;
			// Only even indexes, the x values, change; with a time step of 100, a scratch value of
			// 3 moves x by 6.
			vertices[i] = scratchPoints[i] * deltaTime / 50.0F + vertices[i];
		}

		Bitmap duplimage = Bitmap.createBitmap(shapeEditor.undoBitmap.getWidth(), frameTimerTask.editor.undoBitmap.getHeight(), Bitmap.Config.ARGB_8888);

		// Canvas needs a mutable bitmap, so an immutable one is swapped for a mutable copy and the
		// original recycled.
		if (!duplimage.isMutable()) {
			Bitmap mutableCopy = duplimage.copy(Bitmap.Config.ARGB_8888, true);
			duplimage.recycle();
			duplimage = mutableCopy;
		}

		Canvas canvas = new Canvas(duplimage);
		shapeEditor = frameTimerTask.editor;
		canvas.drawBitmapMesh(shapeEditor.undoBitmap, shapeEditor.meshWidth, shapeEditor.meshHeight, shapeEditor.meshVertices, 0, null, 0, null);

		shapeEditor = frameTimerTask.editor;
		Canvas workingCanvas = shapeEditor.workingCanvas;
		shapeEditor = frameTimerTask.editor;
		workingCanvas.drawBitmap(duplimage, shapeEditor.frameX, shapeEditor.frameY, null);
		duplimage.recycle();

		shapeEditor = frameTimerTask.editor;
		// The finished frame is handed back through runOnUiThread, because views may only be
		// touched on the main thread.
		shapeEditor.activity.runOnUiThread(new d1_2(frameTimerTask, 3));
	}

	public MeshDrawTask(WarpFrameTicker owner, int timestamp) {
		this.owner = owner;
		this.timestamp = timestamp;
	}
}

/*
 * Writes a bitmap as a full-quality PNG into the app's private files, then posts a
 * BitmapUpdateRunnable for that bitmap to the given handler. If the editor's appliedStep is -1
 * once the write ends, the new file is deleted.
 */
package app.callbacks2;

import android.graphics.Bitmap;
import android.os.Handler;

import java.io.FileOutputStream;

import app.runnables.BitmapUpdateRunnable;

import com.king.desy.xolo.BodyShape.BodyShapeEditor3;

public final class BitmapSaveTask implements Runnable {
	public final BodyShapeEditor3 editor;
	public final String fileName;
	public final Bitmap bitmap;
	public final Handler handler;

	@Override
	public final void run() {
		BodyShapeEditor3 shapeEditor = this.editor;
		String name = this.fileName;
		Bitmap currentBitmap = this.bitmap;
		Handler handler = this.handler;

		try {
			// Mode 0 is MODE_PRIVATE, which replaces any file already stored under this name.
			FileOutputStream stream = shapeEditor.activity.openFileOutput(name, 0);
			currentBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			stream.close();
			if (shapeEditor.appliedStep == -1) {
				shapeEditor.activity.deleteFile(name);
			}
		} catch (Exception exception) {
			// Write errors are dropped, and the handler post below still happens.
			exception.getMessage();
		}

		handler.post(new BitmapUpdateRunnable(currentBitmap, 1));
	}

	public BitmapSaveTask(BodyShapeEditor3 editor, String name, Bitmap bitmap, Handler handler) {
		this.editor = editor;
		this.fileName = name;
		this.bitmap = bitmap;
		this.handler = handler;
	}
}

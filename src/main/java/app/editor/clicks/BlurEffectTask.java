/*
 * Renders one of the blur screen's effects, or uploads a shader vector, depending on which
 * constructor built it. With the activity constructor, kind is 0: run draws the chosen effect from
 * sourceImage on the calling thread, normally a worker started by EffectClickListener, and then
 * posts the result to the UI thread through p_2. With the float-array constructor, kind is 1: run
 * sends three floats to the GL uniform at location index, so it must execute where a GL context is
 * current.
 */
package app.editor.clicks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.opengl.GLES20;

import androidx.appcompat.app.p_2;

import com.king.desy.xolo.Blur.BlurAllActivity;

import java.nio.FloatBuffer;

import app.startup.AssetReader;

import app.blur.BoxBlur;

import app.blur.DotRenderer;

import app.blur.DotSettings;

public final class BlurEffectTask implements Runnable {
	/**
	 * Effect number for kind 0, uniform location for kind 1.
	 */
	public final int index;
	/**
	 * Either the BlurAllActivity or the float array, matching kind.
	 */
	public final Object payload;

	public final int kind;
	@Override
	public final void run() {
		// kind 1 is matched explicitly; the default branch serves kind 0.
		switch (kind) {
			default: {
				BlurAllActivity _this = (BlurAllActivity) payload;
				int i = index;

				Bitmap bmp = _this.sourceImage;
				Canvas canvas0 = new Canvas(Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig()));
				canvas0.drawColor(0);
				canvas0.drawBitmap(bmp, 0.0f, 0.0f, (Paint) null);

				Bitmap bmp0;
				// Index 0 runs AssetReader.process and 1 runs BoxBlur. Indices 2 through 9 each
				// draw a fixed stack of dot layers onto a blank bitmap with the source's size and
				// config. Any other index yields null, which is still posted to the UI thread.
				switch (i) {
					case 0:
						bmp0 = AssetReader.process(_this, bmp);
						break;
					case 1:
						bmp0 = BoxBlur.blurBitmap(_this, bmp).getBitmap();
						break;
					case 2: {
						Bitmap bmp1 = bmp;
						bmp0 = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
						// Layers are passed to DotRenderer.drawDots in array order. Each one sets
						// a size and may also set fixedSize, offsetX, offsetY and alpha. Here two
						// 48-unit layers differ by an offset of 24, half their size, and an 8-unit
						// layer sits on top.
						DotSettings[] array0 = new DotSettings[3];
						DotSettings ds0 = new DotSettings(2);
						ds0.size = 48.0f;
						ds0.fixedSize = 50.0f;
						array0[0] = ds0;
						DotSettings ds1 = new DotSettings(2);
						ds1.size = 48.0f;
						ds1.offsetX = 24.0f;
						ds1.offsetY = 24.0f;
						array0[1] = ds1;
						DotSettings ds2 = new DotSettings(1);
						ds2.size = 8.0f;
						ds2.fixedSize = 6.0f;
						array0[2] = ds2;
						DotRenderer.drawDots(bmp1, bmp0, array0);
						break;
					}
					case 3: {
						Bitmap bmp2 = bmp;
						bmp0 = Bitmap.createBitmap(bmp2.getWidth(), bmp2.getHeight(), bmp2.getConfig());
						// Five layers of size 32: a base layer, one offset by 15, then three whose
						// fixedSize shrinks 26, 18, 12 as their offsets shrink 13, 10, 8.
						DotSettings[] array1 = new DotSettings[5];
						DotSettings ds3 = new DotSettings(3);
						ds3.size = 32.0f;
						array1[0] = ds3;
						DotSettings ds4 = new DotSettings(1);
						ds4.size = 32.0f;
						ds4.offsetX = 15.0f;
						ds4.offsetY = 15.0f;
						array1[1] = ds4;
						DotSettings ds5 = new DotSettings(1);
						ds5.size = 32.0f;
						ds5.fixedSize = 26.0f;
						ds5.offsetX = 13.0f;
						ds5.offsetY = 13.0f;
						array1[2] = ds5;
						DotSettings ds6 = new DotSettings(1);
						ds6.size = 32.0f;
						ds6.fixedSize = 18.0f;
						ds6.offsetX = 10.0f;
						ds6.offsetY = 10.0f;
						array1[3] = ds6;
						DotSettings ds7 = new DotSettings(1);
						ds7.size = 32.0f;
						ds7.fixedSize = 12.0f;
						ds7.offsetX = 8.0f;
						ds7.offsetY = 8.0f;
						array1[4] = ds7;
						DotRenderer.drawDots(bmp2, bmp0, array1);
						break;
					}
					case 4: {
						Bitmap bmp3 = bmp;
						bmp0 = Bitmap.createBitmap(bmp3.getWidth(), bmp3.getHeight(), bmp3.getConfig());
						// Two half-alpha layers at offsets 12 and 36 sit over a 48-unit base, with
						// a 16-unit layer on top.
						DotSettings[] array2 = new DotSettings[4];
						DotSettings ds8 = new DotSettings(3);
						ds8.size = 48.0f;
						array2[0] = ds8;
						DotSettings ds9 = new DotSettings(2);
						ds9.size = 48.0f;
						ds9.offsetX = 12.0f;
						ds9.offsetY = 12.0f;
						ds9.alpha = 0.5f;
						array2[1] = ds9;
						DotSettings ds10 = new DotSettings(2);
						ds10.size = 48.0f;
						ds10.offsetX = 36.0f;
						ds10.offsetY = 36.0f;
						ds10.alpha = 0.5f;
						array2[2] = ds10;
						DotSettings ds11 = new DotSettings(1);
						ds11.size = 16.0f;
						Float valueOf0 = 8.0f;
						ds11.fixedSize = valueOf0;
						ds11.offsetX = 4.0f;
						ds11.offsetY = 4.0f;
						array2[3] = ds11;
						DotRenderer.drawDots(bmp3, bmp0, array2);
						break;
					}
					case 5: {
						Bitmap bmp4 = bmp;
						bmp0 = Bitmap.createBitmap(bmp4.getWidth(), bmp4.getHeight(), bmp4.getConfig());
						// Three 24-unit layers; only the third sets alpha, at 0.6.
						DotSettings[] array3 = new DotSettings[3];
						DotSettings ds12 = new DotSettings(2);
						ds12.size = 24.0f;
						ds12.fixedSize = 25.0f;
						array3[0] = ds12;
						DotSettings ds13 = new DotSettings(2);
						ds13.size = 24.0f;
						ds13.offsetX = 12.0f;
						ds13.offsetY = 12.0f;
						array3[1] = ds13;
						DotSettings ds14 = new DotSettings(3);
						ds14.size = 24.0f;
						ds14.alpha = 0.6f;
						array3[2] = ds14;
						DotRenderer.drawDots(bmp4, bmp0, array3);
						break;
					}
					case 6: {
						Bitmap bmp5 = bmp;
						bmp0 = Bitmap.createBitmap(bmp5.getWidth(), bmp5.getHeight(), bmp5.getConfig());
						DotSettings[] array4 = new DotSettings[4];
						DotSettings ds15 = new DotSettings(3);
						ds15.size = 32.0f;
						array4[0] = ds15;
						DotSettings ds16 = new DotSettings(1);
						ds16.size = 32.0f;
						ds16.offsetX = 16.0f;
						ds16.offsetY = 16.0f;
						array4[1] = ds16;
						DotSettings ds17 = new DotSettings(1);
						ds17.size = 32.0f;
						ds17.offsetX = 0.0f;
						ds17.offsetY = 0.0f;
						ds17.alpha = 0.5f;
						array4[2] = ds17;
						DotSettings ds18 = new DotSettings(1);
						ds18.size = 16.0f;
						ds18.fixedSize = 9.0f;
						ds18.offsetX = 0.0f;
						ds18.offsetY = 0.0f;
						ds18.alpha = 0.5f;
						array4[3] = ds18;
						DotRenderer.drawDots(bmp5, bmp0, array4);
						break;
					}
					case 7: {
						Bitmap bmp6 = bmp;
						bmp0 = Bitmap.createBitmap(bmp6.getWidth(), bmp6.getHeight(), bmp6.getConfig());
						// The lightest pattern: two 24-unit layers, the second offset by 12, half
						// their size.
						DotSettings[] array5 = new DotSettings[2];
						DotSettings ds19 = new DotSettings(1);
						ds19.size = 24.0f;
						array5[0] = ds19;
						DotSettings ds20 = new DotSettings(1);
						ds20.size = 24.0f;
						ds20.fixedSize = 9.0f;
						ds20.offsetX = 12.0f;
						ds20.offsetY = 12.0f;
						array5[1] = ds20;
						DotRenderer.drawDots(bmp6, bmp0, array5);
						break;
					}
					case 8: {
						Bitmap bmp7 = bmp;
						bmp0 = Bitmap.createBitmap(bmp7.getWidth(), bmp7.getHeight(), bmp7.getConfig());
						DotSettings[] array6 = new DotSettings[4];
						DotSettings ds21 = new DotSettings(3);
						ds21.size = 48.0f;
						ds21.offsetX = 24.0f;
						ds21.offsetY = 24.0f;
						array6[0] = ds21;
						DotSettings ds22 = new DotSettings(1);
						ds22.size = 48.0f;
						ds22.offsetX = 0.0f;
						ds22.offsetY = 0.0f;
						array6[1] = ds22;
						DotSettings ds23 = new DotSettings(2);
						ds23.size = 16.0f;
						// One boxed value serves as fixedSize for both 16-unit layers.
						Float valueOf1 = 15.0f;
						ds23.fixedSize = valueOf1;
						ds23.offsetX = 0.0f;
						ds23.offsetY = 0.0f;
						ds23.alpha = 0.6f;
						array6[2] = ds23;
						DotSettings ds24 = new DotSettings(2);
						ds24.size = 16.0f;
						ds24.fixedSize = valueOf1;
						ds24.offsetX = 8.0f;
						ds24.offsetY = 8.0f;
						ds24.alpha = 0.6f;
						array6[3] = ds24;
						DotRenderer.drawDots(bmp7, bmp0, array6);
						break;
					}
					case 9: {
						Bitmap bmp8 = bmp;
						bmp0 = Bitmap.createBitmap(bmp8.getWidth(), bmp8.getHeight(), bmp8.getConfig());
						DotSettings[] array7 = new DotSettings[3];
						DotSettings ds25 = new DotSettings(3);
						ds25.size = 48.0f;
						array7[0] = ds25;
						DotSettings ds26 = new DotSettings(2);
						ds26.size = 12.0f;
						// Both 12-unit layers share this fixedSize over a 48-unit base.
						Float valueOf2 = 8.0f;
						ds26.fixedSize = valueOf2;
						array7[1] = ds26;
						DotSettings ds27 = new DotSettings(2);
						ds27.size = 12.0f;
						ds27.fixedSize = valueOf2;
						ds27.offsetX = 6.0f;
						ds27.offsetY = 6.0f;
						array7[2] = ds27;
						DotRenderer.drawDots(bmp8, bmp0, array7);
						break;
					}
					default:
						bmp0 = null;
						break;
				}

				// The bitmap is handed back through runOnUiThread because views may only be
				// changed on the UI thread.
				_this.runOnUiThread(new p_2(_this, 2, bmp0));
				return;
			}
			case 1: {
				// A count of 1 means the array needs at least three floats. The call acts on
				// whatever program is in use on the current GL context.
				GLES20.glUniform3fv(index, 1, FloatBuffer.wrap((float[]) payload));
			}
		}
	}

	/**
	 * Builds a kind 1 task. The values array is kept by reference, so edits made before run change
	 * what is uploaded.
	 */
	public BlurEffectTask(int index, float[] values) {
		kind = 1;
		this.index = index;
		this.payload = values;
	}

	/**
	 * Builds a kind 0 task that draws effect i from the activity's sourceImage.
	 */
	public BlurEffectTask(BlurAllActivity _this, int i) {
		kind = 0;
		payload = _this;
		this.index = i;
	}
}

/*
 * Animates a ScaleImage's matrix away from baseMatrix by adding fraction-weighted amounts to its
 * translation and scale entries. Each frame starts again from baseMatrix, so the offsets never
 * build up. For example, fraction 0.5 with dx 40 puts the x translation at the base value plus 20.
 */
package app.callbacks2;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.king.desy.xolo.BodyShape.ScaleImage;

public final class MatrixTranslateUpdater implements ValueAnimator.AnimatorUpdateListener {
   public final ScaleImage image;
   public final Matrix baseMatrix;
   public final float dx;
   public final float dy;
   public final float scaleX;
   public final float scaleY;
   public final float[] values;
   public final Matrix matrix;

   public MatrixTranslateUpdater(ScaleImage image, Matrix baseMatrix, float dx, float dy, float scaleX, float scaleY) {
      this.image = image;
      this.baseMatrix = baseMatrix;
      this.dx = dx;
      this.dy = dy;
      this.scaleX = scaleX;
      this.scaleY = scaleY;
      this.values = new float[9];
      // This copy is overwritten by baseMatrix on every update. It only serves as a reusable
      // instance.
      this.matrix = new Matrix(image.getImageMatrix());
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      float fraction = ((Float)animator.getAnimatedValue()).floatValue();
      this.matrix.set(this.baseMatrix);
      this.matrix.getValues(this.values);
      // Entries 2 and 5 are the x and y translation and entries 0 and 4 the x and y scale. The
      // scale amounts are added to the base scale, not multiplied by it.
      this.values[2] += fraction * this.dx;
      this.values[5] += fraction * this.dy;
      this.values[0] += fraction * this.scaleX;
      this.values[4] += fraction * this.scaleY;
      this.matrix.setValues(this.values);
      this.image.setImageMatrix(this.matrix);
   }
}

/*
 * Each frame sets one entry of a ScaleImage's matrix, picked by index in Matrix's nine-value
 * order, to the animator's current float. It starts from the image's live matrix, so every other
 * entry keeps its current value, including changes made by other animators during the run.
 */
package app.callbacks2;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.king.desy.xolo.BodyShape.ScaleImage;

public final class MatrixValueUpdater implements ValueAnimator.AnimatorUpdateListener {
   public final ScaleImage image;
   public final int index;
   public final float[] values;
   public Matrix matrix;

   public MatrixValueUpdater(ScaleImage image, int index) {
      this.image = image;
      this.index = index;
      this.matrix = new Matrix();
      this.values = new float[9];
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      this.matrix.set(this.image.getImageMatrix());
      this.matrix.getValues(this.values);
      this.values[this.index] = ((Float)animator.getAnimatedValue()).floatValue();
      this.matrix.setValues(this.values);
      this.image.setImageMatrix(this.matrix);
   }
}

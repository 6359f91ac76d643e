/*
 * Fills the blur screen's effect strip with ten tiles, pairing each preview bitmap with a label
 * and a click listener. It takes eight pixel previews from the caller and the blur and original
 * previews from the activity. It builds two bordered backgrounds, then inflates and adds one tile
 * per index, so it has to run on the UI thread. The selected tile gets the mainColor border and
 * the others get the border color; EffectClickListener later swaps between these same two
 * drawables.
 */
package app.editor.clicks;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.king.desy.xolo.Blur.BlurAllActivity;
import com.king.desy.xolo.R;

public final class EffectListPopulator implements Runnable {
	public final Bitmap pixel1Bitmap;
	public final Bitmap pixel2Bitmap;
	public final Bitmap pixel3Bitmap;
	public final Bitmap pixel4Bitmap;
	public final Bitmap pixel5Bitmap;
	public final Bitmap pixel6Bitmap;
	public final Bitmap pixel7Bitmap;
	public final Bitmap pixel8Bitmap;
	public final BlurAllActivity activity;

	@Override
	public final void run() {
		BlurAllActivity _this = activity;
		Bitmap pixel1 = pixel1Bitmap;
		Bitmap pixel2 = pixel2Bitmap;
		Bitmap pixel3 = pixel3Bitmap;
		Bitmap pixel4 = pixel4Bitmap;
		Bitmap pixel5 = pixel5Bitmap;
		Bitmap pixel6 = pixel6Bitmap;
		Bitmap pixel7 = pixel7Bitmap;
		Bitmap pixel8 = pixel8Bitmap;
		int i = BlurAllActivity.strokeWidth;

		// Both backgrounds come from the same drawable resource and differ only in stroke color;
		// the stroke width comes from BlurAllActivity.toPixels.
		GradientDrawable background = (GradientDrawable) _this.getDrawable(R.drawable.bg_effect_child);
		background.setStroke(BlurAllActivity.toPixels(_this), _this.getColor(R.color.border));

		GradientDrawable bg = (GradientDrawable) _this.getDrawable(R.drawable.bg_effect_child);
		bg.setStroke(BlurAllActivity.toPixels(_this), _this.getColor(R.color.mainColor));

		// ids holds 0 to 9 in order, so each tile's effect index equals its loop position and its
		// place in the container.
		int[] ids = new int[10];

		for (int i1 = 0; i1 < ids.length; i1++) {
			ids[i1] = i1;
		}

		// Slots 0 and 1 take the activity's blurPreview and originalPreview; slots 2 to 9 take the
		// constructor's bitmaps in order. Labels are matched slot for slot.
		Bitmap[] bitmapArray = new Bitmap[10];
		bitmapArray[0] = _this.blurPreview;
		bitmapArray[1] = _this.originalPreview;
		bitmapArray[2] = pixel1;
		bitmapArray[3] = pixel2;
		bitmapArray[4] = pixel3;
		bitmapArray[5] = pixel4;
		bitmapArray[6] = pixel5;
		bitmapArray[7] = pixel6;
		bitmapArray[8] = pixel7;
		bitmapArray[9] = pixel8;

		String[] effectNames = new String[10];
		effectNames[0] = "blur";
		effectNames[1] = "pixel 1";
		effectNames[2] = "pixel 2";
		effectNames[3] = "pixel 3";
		effectNames[4] = "pixel 4";
		effectNames[5] = "pixel 5";
		effectNames[6] = "pixel 6";
		effectNames[7] = "pixel 7";
		effectNames[8] = "pixel 8";
		effectNames[9] = "pixel 9";

		for (int i1 = 0; i1 < ids.length; i1++) {
			int effectIndex = ids[i1];
			View itemView = _this.getLayoutInflater().inflate(R.layout.item_effect_child, (ViewGroup) null);
			itemView.setBackground(_this.selectedIndex == effectIndex ? bg : background);

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				_this.getResources().getDimensionPixelSize(R.dimen.photo_effect_item),
				_this.getResources().getDimensionPixelSize(R.dimen.photo_effect_item)
			);
			layoutParams.addRule(9);
			// Every tile gets left and bottom margins. Only the last one, at i1 = 9, also gets a
			// right margin to close the end of the strip.
			layoutParams.setMargins(
				_this.getResources().getDimensionPixelSize(R.dimen.margin_normal),
				0,
				i1 < ids.length - 1 ? 0 : _this.getResources().getDimensionPixelSize(R.dimen.margin_normal),
				_this.getResources().getDimensionPixelSize(R.dimen.margin_normal)
			);
			itemView.setLayoutParams(layoutParams);

			((ImageView) itemView.findViewById(R.id.iv)).setImageBitmap(bitmapArray[i1]);
			TextView textView = (TextView) itemView.findViewById(R.id.tv);
			textView.setText(effectNames[i1]);

			// All tiles share the same two background objects, which are passed to every listener.
			itemView.setOnClickListener(new EffectClickListener(_this, effectIndex, bg, background));
			_this.binding.effectContainer.addView(itemView);
		}
	}

	public EffectListPopulator(BlurAllActivity activity, Bitmap pixel1, Bitmap pixel2, Bitmap pixel3, Bitmap pixel4, Bitmap pixel5, Bitmap pixel6, Bitmap pixel7, Bitmap pixel8) {
		this.activity = activity;
		this.pixel1Bitmap = pixel1;
		this.pixel2Bitmap = pixel2;
		this.pixel3Bitmap = pixel3;
		this.pixel4Bitmap = pixel4;
		this.pixel5Bitmap = pixel5;
		this.pixel6Bitmap = pixel6;
		this.pixel7Bitmap = pixel7;
		this.pixel8Bitmap = pixel8;
	}
}

/*
 * Handles a tap on one effect tile of the blur screen. When the tile is not already selected, it
 * records the new index, restyles every tile, and starts a new thread running BlurEffectTask for
 * that index.
 */
package app.editor.clicks;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.king.desy.xolo.Blur.BlurAllActivity;

public final class EffectClickListener implements View.OnClickListener {
	public final GradientDrawable selectedBackground;
	public final GradientDrawable normalBackground;
	public final int effectIndex;
	public final BlurAllActivity activity;

	@Override
	public final void onClick(View view) {
		BlurAllActivity _this = activity;
		int i = effectIndex;
		GradientDrawable gradientDrawable = selectedBackground;
		GradientDrawable gradientDrawable2 = normalBackground;
		// Tapping the current tile does nothing, so a repeated tap never re-renders the effect.
		if (_this.selectedIndex != i) {
			_this.selectedIndex = i;

			// Tiles are matched to indices by child position, so the container order must equal
			// the effect order.
			for (int j = 0; j < _this.binding.effectContainer.getChildCount(); j++) {
				_this.binding.effectContainer.getChildAt(j).setBackground(_this.selectedIndex == j ? gradientDrawable : gradientDrawable2);
			}

			Runnable effectRunnable = new BlurEffectTask(_this, _this.selectedIndex);
			new Thread(effectRunnable).start();
		}
	}

	public EffectClickListener(BlurAllActivity activity, int effectIndex, GradientDrawable selectedBackground, GradientDrawable normalBackground) {
		this.activity = activity;
		this.effectIndex = effectIndex;
		this.selectedBackground = selectedBackground;
		this.normalBackground = normalBackground;
	}
}

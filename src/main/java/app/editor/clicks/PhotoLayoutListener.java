/*
 * Waits for the blur screen's root layout to finish one layout pass, then starts background work
 * on a new thread.
 */
package app.editor.clicks;

import android.view.ViewTreeObserver;

import com.google.android.material.textfield.n_2;
import com.king.desy.xolo.Blur.BlurAllActivity;

public final class PhotoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final BlurAllActivity activity;

	@Override
	public final void onGlobalLayout() {
		// Removing the listener first keeps later layout passes from starting the work again.
		activity.binding.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		new Thread(new n_2(this, 1)).start();
	}

	public PhotoLayoutListener(BlurAllActivity activity) {
		this.activity = activity;
	}
}

/*
 * Applies one of two UI updates chosen by updateType. Code 0 draws a prepared bitmap onto a
 * DrawView and sets the blur view to AUTO action with its matching icon; any other code forwards
 * to ShowOperationState.
 */
package app.blur;

import android.graphics.Bitmap;

import app.callbacks.ActivityCallback;
import color.photo.blueview.DrawView;

import com.king.desy.xolo.Blur.BlurAllActivity;
import com.king.desy.xolo.R;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.show.ShowOperationState;

public final class DrawViewUpdater implements Runnable {
    
    public final int updateType;
    public final Object target;
    public final Object argument;

    public DrawViewUpdater(Object target, int updateType, Object argument) {
        this.updateType = updateType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (updateType) {
            case 0:
                DrawView drawView = (DrawView) target;
                Bitmap bitmap = (Bitmap) argument;
                // Requires the view's callback to be an ActivityCallback whose target is a
                // BlurAllActivity, or the casts fail.
                BlurAllActivity blurAllActivity = (BlurAllActivity) ((ActivityCallback) drawView.callback).target;
                blurAllActivity.binding.blurView.setAction(DrawView.Action.AUTO);
                blurAllActivity.binding.modeIcon.setImageResource(R.drawable.target_auto);
                // The bitmap is drawn over the view's canvas at the origin; invalidate then
                // schedules a redraw so the change appears.
                drawView.canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
                drawView.updateDrawing();
                drawView.invalidate();
                break;
            default:
                ShowOperationState.a((ShowOperationState) target, (UnityAds.UnityAdsShowCompletionState) this.argument);
                break;
        }
    }
}

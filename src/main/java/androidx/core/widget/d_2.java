/*
 * A Runnable shared by unrelated callers, where kind picks the work done on target. It can start a
 * search view's show animation, delete the adjust renderer's GL texture, or recycle a bitmap. Kind
 * 3 is one tick of a once-a-second wait for an ad: it stops the timer and closes the waiting
 * dialog when an ad is ready or ten ticks have passed, and it shows the ad only in the first case.
 */
package androidx.core.widget;

import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.google.android.material.search.p_2;
import com.google.android.material.search.r_2;

import ads.InterstitialAdManager2;
import ads.TickTask;
import filters.TaskQueue;

/**
 * Merged task of the app that the build moved into this package: one instance per caller and
 * kind; run() casts target to the type its kind expects.
 */
public final class d_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // A search view opening without a bar starts its show animation.
                r_2 helper = (r_2) target;
                AnimatorSet animatorSet = helper.g(true);
                animatorSet.addListener(new p_2(helper));
                animatorSet.start();
                return;
            }
            case 5: {
                // The adjust renderer drops its image texture before a new image is set.
                TaskQueue queue = (TaskQueue) target;
                // GL calls act on the context current on the calling thread, so this must run
                // where the renderer's context is current.
                GLES20.glDeleteTextures(1, new int[]{queue.textureId}, 0);
                // -1 records that no texture is held.
                queue.textureId = -1;
                return;
            }
            case 4:
                // The step's copy is written to its file and no longer needed.
                ((Bitmap) target).recycle();
                return;
            case 3: {
                // One second of waiting for the reward video: show it once loaded, give up after
                // ten seconds.
                InterstitialAdManager2 manager = ((TickTask) target).manager;
                // Ready when an ad object exists or the loaded flag is set.
                boolean ready = manager.interstitialAd != null || manager.loaded;
                // For example, tick 4 with an ad ready shows it, while tick 10 with no ad only
                // closes the dialog.
                if (ready || manager.tickCount >= 10) {
                    manager.timer.cancel();
                    // The timer is cancelled and cleared before showing, so no later tick can run
                    // this branch again.
                    manager.timer = null;
                    manager.helper.dismiss();
                    if (ready)
                        manager.showInterstitial();
                }
                return;
            }
        }
    }
}

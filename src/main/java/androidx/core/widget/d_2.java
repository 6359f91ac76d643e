package androidx.core.widget;

import android.widget.Toast;

import ads.InterstitialAdManager2;
import ads.TickTask;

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
            case 3: {
                // One second of waiting for the reward video: show it once loaded, give up after
                // ten seconds.
                InterstitialAdManager2 manager = ((TickTask) target).manager;
                boolean ready = manager.interstitialAd != null || manager.loaded;
                if (ready || manager.tickCount >= 10) {
                    manager.timer.cancel();
                    manager.timer = null;
                    manager.helper.dismiss();
                    if (ready)
                        manager.showInterstitial();
                    else
                        Toast.makeText(manager.activity, "Video not available, please try again later.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}

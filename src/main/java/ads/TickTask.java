/*
 * Timer task that increments tickCount on the timer's own thread, then posts work to the manager
 * activity's UI thread.
 */
package ads;

import java.util.TimerTask;

public final class TickTask extends TimerTask {

    public final InterstitialAdManager2 manager;

    public TickTask(InterstitialAdManager2 owner) {
        manager = owner;
    }

    @Override
    public void run() {

        manager.tickCount++;

        manager.activity.runOnUiThread(new androidx.core.widget.d_2(this, 3));
    }
}

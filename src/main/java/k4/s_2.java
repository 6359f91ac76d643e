/*
 * Runs one of three jobs chosen by kind: handing a t_2 job to a u_2's d, deciding whether the
 * splash screen may move on, or a cleanup loop for ef.f_2's entries that runs until the pool is
 * empty. Target must match the chosen kind, or the cast fails.
 */
package k4;

import ads.InterstitialAdManager;
import ads.SplashAdManager;

import com.king.desy.xolo.Main.SplashActivity;

import java.util.Timer;
import java.util.concurrent.ThreadPoolExecutor;

public final class s_2 implements Runnable {
    public final Object target;
    public final int kind;

    public s_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                u_2 holder = (u_2) this.target;
                // The t_2 of kind 0 given to d.f, when its c() runs, feeds each item from b.l() to
                // c.a with 1.
                holder.d.f(new t_2(holder, 0));
                return;
            }
            case 1: {
                SplashActivity splashActivity = ((SplashActivity.AdCheckTask) this.target).activity;
                // With app-open configured, only a loaded SplashAdManager lets the screen advance.
                // Otherwise a ready interstitial does. The timer is cancelled and cleared before
                // the next screen opens; when nothing is ready, no state changes.
                if (splashActivity.screenConfig.showAppOpen) {
                    if (SplashAdManager.getInstance().loaded) {
                        Timer timer = splashActivity.timer;
                        if (timer != null) {
                            timer.cancel();
                            splashActivity.timer = null;
                        }
                        splashActivity.openNextScreen();
                        return;
                    }
                    return;
                }
                if (InterstitialAdManager.getInstance().isReady()) {
                    Timer timer2 = splashActivity.timer;
                    if (timer2 != null) {
                        timer2.cancel();
                        splashActivity.timer = null;
                    }
                    splashActivity.openNextScreen();
                    return;
                }
                return;
            }
            default: {
                ef.f_2 pool = (ef.f_2) this.target;
                ThreadPoolExecutor executor = ef.f_2.g;
                pool.getClass();
                while (true) {
                    long now = System.nanoTime();
                    long waitNanos;
                    compute: {
                        ef.e_2 longestIdle;
                        synchronized (pool) {
                            long longestIdleDuration = Long.MIN_VALUE;
                            longestIdle = null;
                            int idleCount = 0;
                            int inUseCount = 0;
                            for (ef.e_2 connection : pool.d) {
                                // Entries with a positive b(connection, now) count as in use. The
                                // rest are idle, and the one idle longest is tracked.
                                if (pool.b(connection, now) > 0) {
                                    inUseCount++;
                                    continue;
                                }
                                idleCount++;
                                long idleDuration = now - connection.q;
                                if (idleDuration > longestIdleDuration) {
                                    longestIdle = connection;
                                    longestIdleDuration = idleDuration;
                                }
                            }
                            waitNanos = pool.b;
                            // An entry is evicted when it has idled for at least pool.b or the
                            // idle count exceeds a_5. Else the loop waits for the oldest idle
                            // entry to expire, waits a full pool.b if only busy entries exist, or
                            // clears f and stops when the pool is empty.
                            if (longestIdleDuration < waitNanos && idleCount <= pool.a_5) {
                                if (idleCount > 0) {
                                    waitNanos -= longestIdleDuration;
                                    break compute;
                                }
                                if (inUseCount > 0) {
                                    break compute;
                                }
                                pool.f = false;
                                waitNanos = -1L;
                                break compute;
                            }
                            pool.d.remove(longestIdle);
                        }
                        // The evicted entry is closed outside the lock, and a wait of 0 makes the
                        // loop rescan at once.
                        cf.d_2.d(longestIdle.e);
                        waitNanos = 0L;
                    }
                    if (waitNanos == -1L) {
                        return;
                    }
                    if (waitNanos > 0L) {
                        // Object.wait takes millis plus a nano remainder. Example: 1,500,000 ns
                        // gives 1 ms and 500,000 ns. An interrupt just ends the wait early and the
                        // loop rescans.
                        long millis = waitNanos / 1000000L;
                        long nanos = waitNanos - 1000000L * millis;
                        synchronized (pool) {
                            int nanosPart = (int) nanos;
                            try {
                                pool.wait(millis, nanosPart);
                            } catch (InterruptedException ignored) {
                            }
                        }
                    }
                }
            }
        }
    }
}

package consent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Stand-in for Google UMP's consent-update runner; its executor is the main looper. */
public final class ConsentUpdater {
    public final ConsentInfo info;
    public final Executor executor = new Handler(Looper.getMainLooper())::post;

    public ConsentUpdater(ConsentInfo info) {
        this.info = info;
    }
}

package events;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

/** Stand-in for Crashlytics' blocking analytics event logger; an event leaves nothing visible. */
public final class TimedEventLogger implements EventReceiver, EventLogger {
    public final androidx.appcompat.app.r_2 logger;
    public final TimeUnit timeUnit;

    public TimedEventLogger(androidx.appcompat.app.r_2 logger, TimeUnit timeUnit) {
        this.logger = logger;
        this.timeUnit = timeUnit;
    }

    /**
     * Ignored; Crashlytics uses it to unblock pending logging.
     */
    @Override
    public void onEvent(Bundle params, String name) {
    }
}

package analytics;

import android.os.Bundle;

/** Stand-in for Firebase's AnalyticsConnector: registers a listener for one event origin. */
public interface EventConnector {
    ListenerRegistration registerListener(String origin, MessageListener listener);

    interface MessageListener {
        void onMessageReceived(int messageId, Bundle extras);
    }
}

package messaging;

import android.content.Intent;

/** Stand-in for Firebase messaging's pending intent request; finish() marks it done. */
public final class IntentRequest {
    public final Intent intent;
    public boolean finished;

    public IntentRequest(Intent intent) {
        this.intent = intent;
    }

    public void finish() {
        finished = true;
    }
}

package consent;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ump.FormDismissListener;

/**
 * Stand-in for Google UMP's UserMessagingPlatform (consent information, consent form) under a
 * renamed package.
 */
public final class ConsentProvider {
    public static ConsentProvider instance;
    public final ConsentInfo consentInfo = new ConsentInfo();

    public static ConsentProvider from(Context context) {
        if (instance == null) instance = new ConsentProvider();
        return instance;
    }

    public ConsentInfo getConsentInfo() {
        return consentInfo;
    }

    /** No form is required: the dismiss listener is called back on the main looper. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, FormDismissListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onDismissed);
    }
}

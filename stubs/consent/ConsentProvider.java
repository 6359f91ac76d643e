package consent;

import android.content.Context;

/** Stand-in for Google UMP's UserMessagingPlatform (consent information) under a renamed package. */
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
}

package ump;

/** Stand-in for Google UMP's OnConsentFormDismissedListener under a renamed package. */
public interface FormDismissListener {
    /**
     * UMP's version takes a FormError.
     */
    void onDismissed();
}

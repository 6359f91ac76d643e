package ump;

/** Stand-in for Google UMP's OnConsentInfoUpdateFailureListener (never called: updates succeed). */
public interface UpdateFailureListener {
    void onConsentInfoUpdateFailure();
}

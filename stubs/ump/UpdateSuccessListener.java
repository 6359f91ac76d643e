package ump;

/** Stand-in for Google UMP's OnConsentInfoUpdateSuccessListener under a renamed package. */
public interface UpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
}

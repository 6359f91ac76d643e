package apiclient;

/** Stand-in for Google Play services' sign-in callbacks under a renamed package. */
public interface SignInCallback {
}

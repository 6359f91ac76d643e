package signin;

/** Stand-in for Google Play services' sign-in client builder under a renamed package. */
public final class ClientBuilder {
}

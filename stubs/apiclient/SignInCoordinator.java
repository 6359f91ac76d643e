package apiclient;

import com.google.android.gms.common.api.Api;

import java.util.Set;

import signin.ClientBuilder;

/** Stand-in for Google Play services' sign-in coordinator under a renamed package. */
public final class SignInCoordinator {
    public static ClientBuilder clientBuilder = new ClientBuilder();
    public final SignInCallback callback;
    public final Api.Client client;
    public final Set scopes;

    public SignInCoordinator(SignInCallback callback, Api.Client client, Set scopes) {
        this.callback = callback;
        this.client = client;
        this.scopes = scopes;
    }
}

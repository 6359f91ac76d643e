package apiclient;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

/** Stand-in for Google Play services' API-client connection callback under a renamed package. */
public class ConnectionCallback implements SignInCallback {
    public final Api.Client client;
    public IAccountAccessor accountAccessor;
    public Set scopes;
    public boolean connected;
    public ConnectionResult failure;

    public ConnectionCallback(Api.Client client) {
        this.client = client;
    }

    public void onConnectionFailed(ConnectionResult result) {
        failure = result;
    }
}

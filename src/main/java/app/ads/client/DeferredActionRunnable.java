/*
 * Runnable that performs one of several deferred actions, chosen by the kind code fixed at
 * construction, with target and argument holding the objects that action needs. Kind 0 runs
 * AdsInitializer.initialize under the initializer's lock, kind 1 evaluates a script string in a
 * WebView, and kind 2 completes a sign-in response by passing either the account accessor or a
 * failure to the connection callback. Kind 3 computes a config flag value into an AtomicReference
 * and wakes any waiter, and every other kind logs a slow intent and finishes its request. Callers
 * must put each object in the position that the cast for its kind expects.
 */
package app.ads.client;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.c_2;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import apiclient.ConnectionCallback;
import apiclient.SignInCallback;
import apiclient.SignInCoordinator;
import checks.Checks;
import measurement.Config;
import measurement.Flag;
import measurement.Flags;
import measurement.MeasurementService;
import measurement.ServiceComponent;
import messaging.IntentRequest;
import signin.ClientBuilder;
import webview.ScriptRunner;

public final class DeferredActionRunnable implements Runnable {
    public final int kind;

    public final Object target;
    public final Object argument;

    /**
     * Target-first constructor; the casts in run for the given kind decide which types target and
     * argument must have.
     */
    public DeferredActionRunnable(Object target, int kind, Object argument) {
        this.kind = kind;

        this.target = target;
        this.argument = argument;
    }

    /**
     * Argument-first variant that fills the same fields, so only the parameter order differs from
     * the constructor above.
     */
    public DeferredActionRunnable(Object argument, Object target, int kind) {
        this.kind = kind;

        this.argument = argument;
        this.target = target;
    }

    /**
     * Typed shortcut for kind 0.
     */
    public DeferredActionRunnable(AdsInitializer initializer, Context context) {
        this.kind = 0;

        this.target = initializer;
        this.argument = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AdsInitializer initializer = (AdsInitializer) this.target;
                Context context = (Context) this.argument;
                // Holding the initializer's lock serializes this call with any other code that
                // synchronizes on the same lock object.
                synchronized (initializer.lock) {
                    initializer.initialize(context);
                }
                return;
            case 1:
                String str = (String) this.argument;
                ScriptRunner runner = (ScriptRunner) this.target;
                // With a null callback, the result of evaluateJavascript is discarded.
                runner.host.webView.evaluateJavascript(str, null);
                return;
            case 2:
                SignInCoordinator signInCoordinato = (SignInCoordinator) this.argument;
                zak signInResponse = (zak) this.target;

                ClientBuilder builder = SignInCoordinator.clientBuilder;
                ConnectionResult connectionResult = signInResponse.b;

                // The outer sign-in result is checked first; on failure the error is reported and
                // the client is disconnected before the account response is touched.
                if (!connectionResult.J()) {
                    ((ConnectionCallback) signInCoordinato.callback).onConnectionFailed(connectionResult);
                    signInCoordinato.client.disconnect();
                    return;
                }

                zav accountResponse = signInResponse.c;
                Checks.notNull(accountResponse);
                connectionResult = accountResponse.c;

                // Sign-in can succeed while account resolution fails; that case is logged through
                // Log.wtf and reported as a connection failure.
                if (!connectionResult.J()) {
                    String valueOf = String.valueOf(connectionResult);
                    Exception exception = new Exception();
                    Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(valueOf), exception);
                    ((ConnectionCallback) signInCoordinato.callback).onConnectionFailed(connectionResult);
                    signInCoordinato.client.disconnect();
                    return;
                }

                SignInCallback callback = signInCoordinato.callback;
                IBinder iBinder = accountResponse.b;

                IAccountAccessor accountAccessor = null;
                // A null binder leaves the accessor null, which leads to the failure branch below.
                if (iBinder != null) {
                    int i = IAccountAccessor.Stub.a;
                    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                    // queryLocalInterface returns the local object when one with this descriptor
                    // exists in the process; otherwise the raw binder is wrapped in c_2.
                    accountAccessor = queryLocalInterface instanceof IAccountAccessor ? (IAccountAccessor) queryLocalInterface : new c_2(iBinder);
                }

                Set set = signInCoordinato.scopes;
                ConnectionCallback connectionCallback = (ConnectionCallback) callback;
                connectionCallback.getClass();
                // Both the accessor and the scopes are stored, but the remote service is requested
                // right away only when the callback is already connected.
                if (accountAccessor != null && set != null) {
                    connectionCallback.accountAccessor = accountAccessor;
                    connectionCallback.scopes = set;

                    if (connectionCallback.connected)
                        connectionCallback.client.getRemoteService(accountAccessor, set);
                } else {
                    Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                    connectionCallback.onConnectionFailed(new ConnectionResult(4));
                }

                // The sign-in client is disconnected on each of the three exits from this case.
                signInCoordinato.client.disconnect();
                return;
            case 3:
                // The reference also serves as the monitor: notify in the finally block wakes a
                // waiting thread even if reading the flag throws, and a waiter sees the value set
                // inside the lock.
                synchronized ((AtomicReference) this.target) {
                    try {
                        AtomicReference atomicReference = (AtomicReference) this.target;

                        Object obj = this.argument;
                        Config config = ((MeasurementService) ((ServiceComponent) obj).service).config;
                        String id = ((MeasurementService) ((ServiceComponent) obj).service).identity().id();
                        Flag flag = Flags.configFlag;
                        String value;
                        // When there is no id, null is passed to flag.get; otherwise flag.get
                        // receives the value stored for that id under the flag's name.
                        if (id == null) {
                            config.getClass();
                            value = (String) flag.get(null);
                        } else {
                            value = (String) flag.get(config.store.lookup(id, flag.name));
                        }
                        atomicReference.set(value);
                    } finally {
                        ((AtomicReference) this.target).notify();
                    }
                }
                return;
            default:
                IntentRequest request = (IntentRequest) this.target;
                String action = ((Intent) this.argument).getAction();
                // The fixed text is 41 characters before the action plus 20 after it, which gives
                // 61; a null action is appended as the four characters of "null".
                StringBuilder sb = new StringBuilder(String.valueOf(action).length() + 61);

                sb.append("Service took too long to process intent: ").append(action).append(" App may get closed.");
                Log.w("EnhancedIntentService", sb.toString());

                // The request is finished only after the warning has been logged.
                request.finish();
                return;
        }
    }
}

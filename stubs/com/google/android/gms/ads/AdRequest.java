package com.google.android.gms.ads;

import android.os.Bundle;

/** Stand-in for Google Mobile Ads' AdRequest and its Builder; {@code a} holds the request data. */
public class AdRequest {
    public final Bundle a;

    public AdRequest(Builder builder) {
        a = new Bundle(builder.extras);
    }

    public static class Builder {
        public final Bundle extras = new Bundle();

        public Builder setRequestAgent(String agent) {
            extras.putString("request_agent", agent);
            return this;
        }

        public Builder setAdString(String adString) {
            extras.putString("ad_string", adString);
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle networkExtras) {
            extras.putBundle(adapter.getName(), networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

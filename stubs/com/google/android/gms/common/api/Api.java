package com.google.android.gms.common.api;

import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

/** Stand-in for Google Play services' Api; only its Client type is used. */
public final class Api {
    public interface Client {
        void disconnect();

        void getRemoteService(IAccountAccessor accountAccessor, Set scopes);
    }
}

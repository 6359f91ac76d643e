package com.google.android.gms.common;

/** Stand-in for Google Play services' ConnectionResult: J() = isSuccess. */
public final class ConnectionResult {
    public final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean J() {
        return statusCode == 0;
    }

    @Override
    public String toString() {
        // Number only; Play services prints its name.
        return "ConnectionResult{statusCode=" + statusCode + "}";
    }
}

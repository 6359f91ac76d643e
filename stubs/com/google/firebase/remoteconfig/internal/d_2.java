package com.google.firebase.remoteconfig.internal;

/** Stand-in for Firebase Remote Config's fetch handler under its obfuscated name: p is the backoff table in minutes. */
public final class d_2 {
    public static final int[] p = {2, 4, 8, 16, 32, 64, 128, 256};
}

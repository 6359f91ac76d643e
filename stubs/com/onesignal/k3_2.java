package com.onesignal;

/** Stand-in for OneSignal's main class under its obfuscated name, for its handler type. */
public final class k3_2 {
    /** Stand-in for OneSignal's notification handler type; app.startup.NotificationHandler implements it. */
    public interface s_2 {
    }
}

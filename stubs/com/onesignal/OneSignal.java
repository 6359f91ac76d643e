package com.onesignal;

import android.content.Context;

/** Stand-in for OneSignal's entry point: no push service here, so it only keeps what it is given. */
public final class OneSignal {
    public static Context appContext;
    public static k3_2.s_2 notificationOpenedHandler;

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setNotificationOpenedHandler(k3_2.s_2 handler) {
        notificationOpenedHandler = handler;
    }
}

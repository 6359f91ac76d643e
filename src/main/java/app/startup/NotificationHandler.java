/*
 * An empty final class that only implements the imported listener interface.
 */
package app.startup;

import com.onesignal.k3_2;

public final class NotificationHandler implements k3_2.s_2 {
}

/*
 * Holds the breadcrumb provider and event logger, starting with placeholders that EditorCallbacks
 * swaps once the analytics connector is ready.
 */
package app.bridge;

import components.LazyValueHolder;

import java.util.ArrayList;

public final class AnalyticsHolder {
  /**
   * Volatile, because the swap happens in the ready callback and other threads must see it.
   */
  public volatile breadcrumbs.BreadcrumbProvider listener;
  public final ArrayList listeners;
  public volatile events.EventLogger analyticsProxy;

  public AnalyticsHolder(deferred.LazyValue<analytics.EventConnector> initialConnector) {
   this.listener = new breadcrumbs.NoOpBreadcrumbProvider();
   this.analyticsProxy = new logging.CrashLog();
   this.listeners = new ArrayList();
   // Registration finishes once the analytics connector becomes available.
   EditorCallbacks callbackHandler = new EditorCallbacks(this, 0);
   ((LazyValueHolder) initialConnector).whenReady(callbackHandler);
  }
}

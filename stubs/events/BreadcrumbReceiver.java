package events;

import android.os.Bundle;

import java.util.ArrayList;

import breadcrumbs.BreadcrumbSink;

/** Stand-in for Crashlytics' breadcrumb analytics receiver: keeps its breadcrumb handlers; an event leaves nothing visible. */
public final class BreadcrumbReceiver implements EventReceiver, breadcrumbs.BreadcrumbProvider {
    public final ArrayList<BreadcrumbSink> handlers = new ArrayList<>();

    public void addHandler(BreadcrumbSink handler) {
        handlers.add(handler);
    }

    /**
     * Drops events, which Crashlytics passes to breadcrumb handlers.
     */
    @Override
    public void onEvent(Bundle params, String name) {
    }
}

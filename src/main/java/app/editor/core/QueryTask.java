/*
 * Implements Guard.CriticalSection, whose execute returns the event store's answer to whether the
 * given transport context has pending events.
 */
package app.editor.core;

import sync.Guard;

import transport.TransportContext;

public final class QueryTask implements Guard.CriticalSection {
    public final ActivityFilterBinding owner;
    public final TransportContext request;

    public QueryTask(ActivityFilterBinding owner, TransportContext request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final Object execute() {
        return this.owner.eventStore.hasPendingEventsFor(this.request);
    }
}

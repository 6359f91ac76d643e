/*
 * Implements Guard.CriticalSection, whose execute returns, unchanged, the batch the event store
 * loads for the given transport context.
 */
package app.editor.core;

import sync.Guard;

import transport.TransportContext;

public final class FetchTask implements Guard.CriticalSection {
    public final ActivityFilterBinding owner;
    public final TransportContext request;

    public FetchTask(ActivityFilterBinding owner, TransportContext request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final Object execute() {
        return this.owner.eventStore.loadBatch(this.request);
    }
}

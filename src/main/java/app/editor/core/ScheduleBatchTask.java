/*
 * Records a failed batch, then sets its transport context's next call time to the clock's reading
 * plus delayMs, both in one execute call. For example, clock 1000 and delayMs 30000 give 31000;
 * the method returns null.
 */
package app.editor.core;

import sync.Guard;

import transport.TransportContext;

public final class ScheduleBatchTask implements Guard.CriticalSection {
    public final ActivityFilterBinding owner;
    public final Iterable items;
    public final TransportContext request;
    public final long delayMs;

    public ScheduleBatchTask(ActivityFilterBinding owner, Iterable items, TransportContext request, long delayMs) {
        this.owner = owner;
        this.items = items;
        this.request = request;
        this.delayMs = delayMs;
    }

    @Override
    public final Object execute() {
        this.owner.eventStore.recordFailure(this.items);
        this.owner.eventStore.recordNextCallTime(this.owner.clock.getTime() + this.delayMs, this.request);
        return null;
    }
}

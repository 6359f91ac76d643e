/*
 * Sets a transport context's next call time to the clock's current reading plus delayMs and
 * returns null; e.g. clock 5000 and delayMs 2000 give 7000.
 */
package app.editor.core;

import sync.Guard;

import transport.TransportContext;

public final class ScheduleDelayedTask implements Guard.CriticalSection {
    public final ActivityFilterBinding owner;
    public final TransportContext request;
    public final long delayMs;

    public ScheduleDelayedTask(ActivityFilterBinding owner, TransportContext request, long delayMs) {
        this.owner = owner;
        this.request = request;
        this.delayMs = delayMs;
    }

    @Override
    public final Object execute() {
        this.owner.eventStore.recordNextCallTime(this.owner.clock.getTime() + this.delayMs, this.request);
        return null;
    }
}

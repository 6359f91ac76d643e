/*
 * Implements Guard.CriticalSection, whose execute asks the work scheduler to run the transport
 * context again with the count raised by one; e.g. retryCount 2 schedules with 3.
 */
package app.editor.core;

import sync.Guard;

import transport.TransportContext;

public final class RetryTask implements Guard.CriticalSection {
    public final ActivityFilterBinding owner;
    public final TransportContext request;
    public final int retryCount;

    public RetryTask(ActivityFilterBinding owner, TransportContext request, int retryCount) {
        this.owner = owner;
        this.request = request;
        this.retryCount = retryCount;
    }

    @Override
    public final Object execute() {
        this.owner.workScheduler.schedule(this.request, this.retryCount + 1);
        return null;
    }
}

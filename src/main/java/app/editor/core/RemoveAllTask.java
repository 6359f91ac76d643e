/*
 * Records success for a group of events. execute casts owner to the binding and items to an
 * Iterable, passes them to the event store and returns null. Wrong types fail with
 * ClassCastException only when execute runs.
 */
package app.editor.core;

import app.startup.SplashLauncher;

import sync.Guard;

public final class RemoveAllTask implements Guard.CriticalSection, SplashLauncher.LaunchArgs {
    public final Object items;
    public final Object owner;

    public RemoveAllTask(Object owner, Object items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final Object execute() {
        ActivityFilterBinding owner = (ActivityFilterBinding) this.owner;
        Iterable items = (Iterable) this.items;
        owner.eventStore.recordSuccess(items);
        return null;
    }
}

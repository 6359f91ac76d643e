package handlers;

/**
 * Merged callback: one instance per screen and mode. Each method casts target to the type that
 * its mode expects.
 */
public final class ItemCallbacks {
    public final Object target;
    public final int mode;

    public ItemCallbacks(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }
}

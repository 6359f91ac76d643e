package crashlytics;

import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for Crashlytics' deferred native component proxy: holds the component once it arrives. */
public final class NativeComponentProxy {
    public final AtomicReference<NativeComponent> availableComponent = new AtomicReference<>();
}

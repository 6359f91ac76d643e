package p8;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for Crashlytics' Utils under its obfuscated name: a is its shared executor. */
public final class l0_2 {
    public static final ExecutorService a = Executors.newCachedThreadPool();
}

package logging;

/** Stand-in for the outlined StringBuilder helper Crashlytics' code calls. */
public final class StringBuilders {
    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }
}

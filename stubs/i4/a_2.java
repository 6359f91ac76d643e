package i4;

/** Stand-in for DataTransport's Logging under its obfuscated name: c makes the log tag. */
public final class a_2 {
    public static String c(String tag) {
        return "TRuntime." + tag;
    }
}

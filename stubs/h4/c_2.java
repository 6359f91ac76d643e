package h4;

/** Stand-in for DataTransport's LogEventDropped under its obfuscated name, for its reasons. */
public final class c_2 {
    public enum a_2 {
        MAX_RETRIES_REACHED
    }
}

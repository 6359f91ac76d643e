package app.billing;

/** Stand-in for Play Billing's internal precondition checks under a renamed package. */
public final class Preconditions {
    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) throw new NullPointerException(String.valueOf(message));
        return value;
    }
}

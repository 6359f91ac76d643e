package abt;

/** Stand-in for Firebase A/B Testing's AbtException. */
public class AbtException extends Exception {
    public AbtException(String message) {
        super(message);
    }
}

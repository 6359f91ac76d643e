package keys;

/** Stand-in for Google Mobile Ads' internal counter key under a renamed package. */
public final class CountKey {
}

package b4;

/** Stand-in for DataTransport's Transport under its obfuscated name. */
public interface f_2<T> {
}

package b4;

/** Stand-in for DataTransport's Priority under its obfuscated name. */
public enum d_2 {
    HIGHEST
}

package b4;

/** Stand-in for DataTransport's Encoding under its obfuscated name. */
public final class b_2 {
    public final String name;

    public b_2(String name) {
        this.name = name;
    }
}

package e4;

/** Stand-in for DataTransport's TransportRuntime under its obfuscated name: a() is the instance, d its uploader. */
public final class w_2 {
    public static w_2 instance;
    public final k4.q d;

    public w_2(k4.q d) {
        this.d = d;
    }

    public static w_2 a() {
        if (instance == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return instance;
    }
}

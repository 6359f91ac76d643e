package l4;

/** Stand-in for DataTransport's SQLiteEventStore under its obfuscated name: f is its encoding, i marks an event dropped. */
public abstract class w_2 {
    public static final b4.b_2 f = new b4.b_2("proto");

    public abstract void i(int eventId, h4.c_2.a_2 reason, String transportName);

    public interface a_2 {
        Object apply(Object input);
    }
}

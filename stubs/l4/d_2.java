package l4;

/** Stand-in for DataTransport's EventStore under its obfuscated name: l loads the contexts with pending events. */
public interface d_2 {
    Iterable<e4.s_2> l();
}

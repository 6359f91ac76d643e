package e4;

/** Stand-in for DataTransport's TransportImpl under its obfuscated name: a is its context. */
public final class u_2<T> implements b4.f_2<T> {
    public final s_2 a;

    public u_2(s_2 a) {
        this.a = a;
    }
}

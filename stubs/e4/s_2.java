package e4;

/** Stand-in for DataTransport's TransportContext under its obfuscated name: e gives the same context with another priority. */
public abstract class s_2 {
    public abstract j_2 e(b4.d_2 priority);
}

package e4;

/** Stand-in for DataTransport's concrete TransportContext under its obfuscated name: a backend name and a priority. */
public final class j_2 extends s_2 {
    public final String backendName;
    public final b4.d_2 priority;

    public j_2(String backendName, b4.d_2 priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    @Override
    public j_2 e(b4.d_2 priority) {
        return new j_2(backendName, priority);
    }
}

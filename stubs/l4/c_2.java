package l4;

/** Stand-in for DataTransport's ClientHealthMetricsStore under its obfuscated name. */
public interface c_2 {
    Object h();
}

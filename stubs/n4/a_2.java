package n4;

/** Stand-in for DataTransport's Clock under its obfuscated name. */
public interface a_2 {
    long getTime();
}

package f4;

/** Stand-in for DataTransport's BackendRegistry under its obfuscated name. */
public interface e_2 {
}

package logging;

/** Stand-in for DataTransport's Encoding (the payload encoding name) as the metadata loader names it. */
public final class LogLevel {
    public final String name;

    public LogLevel(String name) {
        this.name = name;
    }
}

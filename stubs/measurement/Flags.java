package measurement;

/** Stand-in for Google measurement's flag list. */
public final class Flags {
    public static final Flag configFlag = new Flag("config", null);
}

package measurement;

/** Stand-in for a Google measurement config flag: a name and the value used when none is stored. */
public final class Flag {
    public final String name;
    public final Object defaultValue;

    public Flag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Object get(Object stored) {
        return stored != null ? stored : defaultValue;
    }
}

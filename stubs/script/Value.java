package script;

/** Stand-in for the measurement SDK's script value: a plain value, UNDEFINED when there is none. */
public class Value {
    public static final Value UNDEFINED = new Value(null);
    public final Object value;

    public Value(Object value) {
        this.value = value;
    }
}

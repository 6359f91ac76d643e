package script;

/** Stand-in for the measurement SDK's built-in commands (see FunctionGroup); kind tells the two built-in groups apart. */
public final class BuiltinFunctions extends FunctionGroup {
    public final int kind;

    public BuiltinFunctions(int kind) {
        this.kind = kind;
    }
}

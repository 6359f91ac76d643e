package script;

import java.util.ArrayList;

/** Stand-in for the measurement SDK's script call: a command name and its argument values. */
public final class FunctionCall extends Value {
    public final String name;
    public final ArrayList args;

    public FunctionCall(String name, ArrayList args) {
        super(null);
        this.name = name;
        this.args = args;
    }
}

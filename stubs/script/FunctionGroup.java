package script;

import java.util.ArrayList;

/**
 * Stand-in for the measurement SDK's group of script commands. The analytics script engine is not
 * rebuilt: a group lists no commands and evaluates every call to UNDEFINED.
 */
public class FunctionGroup {
    public final ArrayList<Command> commands = new ArrayList<>();

    public Value evaluate(String name, Environment environment, ArrayList arguments) {
        return Value.UNDEFINED;
    }
}

package script;

import java.util.HashMap;

/** Stand-in for the measurement SDK's script environment: the variables in scope. */
public final class Environment {
    public final HashMap<String, Value> variables = new HashMap<>();
}

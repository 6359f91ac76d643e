package script;

/** Stand-in for the measurement SDK's variable commands (see FunctionGroup). */
public final class VariableFunctions extends FunctionGroup {
}

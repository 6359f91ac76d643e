package script;

/** Stand-in for the measurement SDK's logic commands (see FunctionGroup). */
public final class LogicFunctions extends FunctionGroup {
}

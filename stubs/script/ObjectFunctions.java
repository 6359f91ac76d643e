package script;

/** Stand-in for the measurement SDK's object commands (see FunctionGroup). */
public final class ObjectFunctions extends FunctionGroup {
}

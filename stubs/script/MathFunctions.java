package script;

/** Stand-in for the measurement SDK's math commands (see FunctionGroup). */
public final class MathFunctions extends FunctionGroup {
}

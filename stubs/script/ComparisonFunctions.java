package script;

/** Stand-in for the measurement SDK's comparison commands (see FunctionGroup). */
public final class ComparisonFunctions extends FunctionGroup {
}

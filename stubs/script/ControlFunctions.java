package script;

/** Stand-in for the measurement SDK's control commands (see FunctionGroup). */
public final class ControlFunctions extends FunctionGroup {
}

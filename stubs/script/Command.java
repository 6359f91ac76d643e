package script;

/** Stand-in for the measurement SDK's script command: its numeric code. */
public final class Command {
    public final int code;

    public Command(int code) {
        this.code = code;
    }
}

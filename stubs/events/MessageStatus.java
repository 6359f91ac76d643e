package events;

/** Stand-in for DataTransport's LogEventDropped, for its drop reasons. */
public final class MessageStatus {
    public enum MessageState {
        MESSAGE_TOO_OLD
    }
}

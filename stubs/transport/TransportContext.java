package transport;

/** Stand-in for DataTransport's TransportContext: the backend and priority a batch of events goes to. */
public interface TransportContext {
}

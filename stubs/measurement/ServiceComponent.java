package measurement;

/** Stand-in for a Google measurement component that holds its service. */
public final class ServiceComponent {
    public final Object service;

    public ServiceComponent(Object service) {
        this.service = service;
    }
}

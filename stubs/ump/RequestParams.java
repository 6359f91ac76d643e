package ump;

/** Stand-in for Google UMP's ConsentRequestParameters under a renamed package. */
public final class RequestParams {
    /**
     * Ignores the builder.
     */
    public RequestParams(Builder builder) {
    }

    public static final class Builder {
    }
}

package request;

/** Stand-in for Google Mobile Ads' request-agent holder under a renamed package. */
public final class RequestAgent {
    public final String agent;

    public RequestAgent(String agent) {
        this.agent = agent;
    }
}

package app.http;

/** Stand-in for Crashlytics' HttpResponse: a status code and the body text. */
public final class HttpResponse {
    public final int code;
    public final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}

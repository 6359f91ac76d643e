package app.callbacks;

import java.net.URL;

import json.EffectType;

/**
 * Stand-in for DataTransport's CCT transport backend under the name the build gave it: the read
 * timeout and JSON encoder ActivityCallback's upload step uses, and its request and response.
 */
public final class TransportBackend {
    public final int readTimeout;
    public final EffectType encoder;

    public TransportBackend(int readTimeout, EffectType encoder) {
        this.readTimeout = readTimeout;
        this.encoder = encoder;
    }

    public static final class Request {
        public final URL url;
        public final String apiKey;
        public final Object body;

        public Request(URL url, String apiKey, Object body) {
            this.url = url;
            this.apiKey = apiKey;
            this.body = body;
        }
    }

    public static final class Response {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public Response(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}

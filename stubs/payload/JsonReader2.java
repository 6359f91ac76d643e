package payload;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

/** Stand-in for DataTransport's LogResponse: the wait the server asks for before the next request. */
public final class JsonReader2 {
    public final long nextRequestWaitMillis;

    public JsonReader2(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    /** Reads {"nextRequestWaitMillis": n} (a number or a numeric string); other fields are skipped. */
    public static JsonReader2 parse(Reader in) throws IOException {
        JsonReader reader = new JsonReader(in);
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                if (reader.nextName().equals("nextRequestWaitMillis")) {
                    long wait = reader.peek() == JsonToken.STRING ? Long.parseLong(reader.nextString()) : reader.nextLong();
                    return new JsonReader2(wait);
                }
                reader.skipValue();
            }
            throw new IOException("Response is missing nextRequestWaitMillis");
        } finally {
            reader.close();
        }
    }
}

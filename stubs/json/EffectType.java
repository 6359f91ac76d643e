package json;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;

/**
 * Stand-in for firebase-encoders-json's built JSON DataEncoder: writes a value as JSON through
 * JsonValueWriter with the encoders it was built with.
 */
public final class EffectType {
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final boolean ignoreNulls;

    public EffectType(HashMap objectEncoders, HashMap valueEncoders, boolean ignoreNulls) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.ignoreNulls = ignoreNulls;
    }

    public void encode(Object value, Writer writer) throws IOException {
        JsonValueWriter jsonWriter = new JsonValueWriter(writer, objectEncoders, valueEncoders, new UnsupportedTypeEncoder(), ignoreNulls);
        jsonWriter.encodeValue(value);
        jsonWriter.writer.flush();
    }
}

package encoders;

import java.io.IOException;

/** Stand-in for firebase-encoders' ValueEncoder: writes a value as one bare value. */
public interface TypedValueEncoder<T> {
    void encode(T value, ValueEncoderContext context) throws IOException;
}

package encoders;

import java.io.IOException;

/** Stand-in for firebase-encoders' ObjectEncoder: writes a value's fields through an ObjectEncoderContext. */
public interface ValueEncoder<T> {
    void encode(T value, Object context) throws IOException;
}

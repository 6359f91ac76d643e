package encoders;

import java.io.IOException;

/** Stand-in for firebase-encoders' ValueEncoderContext: writes one bare value. */
public interface ValueEncoderContext {
    ValueEncoderContext addString(String value) throws IOException;

    ValueEncoderContext addBooleanValue(boolean value) throws IOException;
}

package encoders;

import java.io.IOException;

/** Stand-in for firebase-encoders' ObjectEncoderContext: adds named fields to the object being written. */
public interface ObjectEncoderContext {
    ObjectEncoderContext addInt(FieldDescriptor field, int value) throws IOException;

    ObjectEncoderContext addLong(FieldDescriptor field, long value) throws IOException;

    ObjectEncoderContext addBoolean(FieldDescriptor field, boolean value) throws IOException;

    ObjectEncoderContext addObject(FieldDescriptor field, Object value) throws IOException;
}

/*
 * Fallback encoder that always throws an EncodingException naming the canonical class name of the
 * value it was given.
 */
package json;

import androidx.annotation.NonNull;

import encoders.EncodingException;
import encoders.ValueEncoder;

public final class UnsupportedTypeEncoder implements ValueEncoder {
    @Override
    public final void encode(@NonNull Object o, @NonNull Object objectEncoderContext) {
        throw new EncodingException(common.PrefKeys.messageBuilder("Couldn't find encoder for type ").append(o.getClass().getCanonicalName()).toString());
    }
}

/*
 * Writes values as JSON through an Android JsonWriter, serving both as the context that object
 * encoders add named fields to and as the context for single values. encodeValue picks a form from
 * the runtime type: null, numbers, byte arrays as Base64, other arrays and collections as JSON
 * arrays, and String-keyed maps as objects. After those come registered object encoders,
 * registered value encoders, enum names and finally the fallback encoder. Object encoders receive
 * this writer and call the add methods, and addObject recurses through encodeField back into
 * encodeValue for nested values.
 */
package json;

import android.util.Base64;
import android.util.JsonWriter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoderContext;
import encoders.TypedValueEncoder;
import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

public final class JsonValueWriter implements ObjectEncoderContext, ValueEncoderContext {
    public final JsonWriter writer;
    /**
     * Encoders keyed by exact class, whose output is wrapped in a JSON object. Subclasses do not
     * match, because the lookup uses getClass().
     */
    public final Map<Class<?>, ValueEncoder<?>> objectEncoders;
    /**
     * Encoders keyed by exact class that write a bare value, with no surrounding braces.
     */
    public final Map<Class<?>, TypedValueEncoder<?>> valueEncoders;
    /**
     * Used when no other rule matches; its call is also wrapped in an object.
     */
    public final ValueEncoder<Object> fallbackEncoder;
    /**
     * When true, fields whose value is null are left out entirely instead of being written as
     * null.
     */
    public final boolean ignoreNulls;

    /**
     * checkOpen throws once this is false.
     */
    public boolean open = true;

    public JsonValueWriter(
            @NonNull Writer writer,
            @NonNull HashMap objectEncoders,
            @NonNull HashMap valueEncoders,
            @NonNull UnsupportedTypeEncoder fallbackEncoder,
            boolean ignoreNulls) {
        // All output goes through this JsonWriter, which tracks nesting and throws when a name or
        // value is written in an invalid position.
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNulls = ignoreNulls;
    }

    @NonNull
    @Override
    public ObjectEncoderContext addInt(@NonNull FieldDescriptor field, int value) throws IOException {
        // Each add method writes the field name and then the value, so it must run while an object
        // is open; encodeValue opens one around object encoders.
        String name = field.name;
        checkOpen();
        writer.name(name);
        checkOpen();
        writer.value(value);
        return this;
    }

    @NonNull
    @Override
    public ObjectEncoderContext addLong(@NonNull FieldDescriptor field, long value) throws IOException {
        String name = field.name;
        checkOpen();
        writer.name(name);
        checkOpen();
        writer.value(value);
        return this;
    }

    @NonNull
    @Override
    public ObjectEncoderContext addBoolean(@NonNull FieldDescriptor field, boolean value) throws IOException {
        String name = field.name;
        checkOpen();
        writer.name(name);
        checkOpen();
        writer.value(value);
        return this;
    }

    @NonNull
    @Override
    public ValueEncoderContext addString(@NonNull String value) throws IOException {
        checkOpen();
        writer.value(value);
        return this;
    }

    @NonNull
    @Override
    public ObjectEncoderContext addObject(@NonNull FieldDescriptor field, @Nullable Object value)
            throws IOException {
        // Delegating to encodeField makes null handling follow ignoreNulls.
        return encodeField(value, field.name);
    }

    @NonNull
    @Override
    public ValueEncoderContext addBooleanValue(boolean booleanValue) throws IOException {
        checkOpen();
        writer.value(booleanValue);
        return this;
    }

    @SuppressWarnings("unchecked")
    public JsonValueWriter encodeValue(@Nullable Object value) throws IOException {
        // Handle null, numbers, arrays, collections and maps
        if (value == null) {
            // A null reached here, at the top level or inside an array, is always written as JSON
            // null; ignoreNulls applies only to named fields.
            writer.nullValue();
            return this;
        } else if (value instanceof Number) {
            writer.value((Number) value);
            return this;
        } else if (value.getClass().isArray()) {
            if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                checkOpen();
                // A byte array becomes one Base64 string without line breaks instead of a numeric
                // array; for example, bytes 1, 2, 3 give "AQID".
                writer.value(Base64.encodeToString(bytes, Base64.NO_WRAP));
                return this;
            } else {
                writer.beginArray();
                if (value instanceof int[]) {
                    int[] ints = (int[]) value;
                    for (int anInt : ints) {
                        writer.value(anInt);
                    }
                } else if (value instanceof long[]) {
                    long[] longs = (long[]) value;
                    for (long aLong : longs) {
                        checkOpen();
                        writer.value(aLong);
                    }
                } else if (value instanceof double[]) {
                    double[] doubles = (double[]) value;
                    for (double aDouble : doubles) {
                        writer.value(aDouble);
                    }
                } else if (value instanceof boolean[]) {
                    boolean[] booleans = (boolean[]) value;
                    for (boolean aBoolean : booleans) {
                        writer.value(aBoolean);
                    }
                } else if (value instanceof Number[]) {
                    // Boxed Number arrays recurse per element, so a null element becomes JSON
                    // null.
                    Number[] numbers = (Number[]) value;
                    for (Number number : numbers) {
                        encodeValue(number);
                    }
                } else {
                    // Any other object array recurses per element, so nested arrays become nested
                    // JSON arrays.
                    Object[] objects = (Object[]) value;
                    for (Object object : objects) {
                        encodeValue(object);
                    }
                }
                writer.endArray();
                return this;
            }
        } else if (value instanceof Collection) {
            Collection<Object> collection = (Collection<Object>) value;
            writer.beginArray();
            // Elements are written in the collection's iteration order.
            for (Object element : collection) {
                encodeValue(element);
            }
            writer.endArray();
            return this;
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            writer.beginObject();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                Object key = entry.getKey();
                try {
                    // Map values go through encodeField, so ignoreNulls drops null entries here
                    // too. A key that is not a String fails the cast and is rethrown as
                    // EncodingException naming the key and its class.
                    encodeField(entry.getValue(), (String) key);
                } catch (ClassCastException exception) {
                    throw new EncodingException(
                            String.format(
                                    "Only String keys are currently supported in maps, got %s of type %s instead.",
                                    key, key.getClass()),
                            exception);
                }
            }
            writer.endObject();
            return this;
        }

        // Look for encoders, and fail if we can't find any
        ValueEncoder<Object> valueEncoder;

        // The lookup is by exact runtime class. On a match, the encoder fills a new JSON object
        // through the add methods.
        valueEncoder = (ValueEncoder<Object>) objectEncoders.get(value.getClass());

        if (valueEncoder != null) {
            writer.beginObject();
            valueEncoder.encode(value, this);
            writer.endObject();
            return this;
        }

        TypedValueEncoder<Object> typedEncoder;
        // Value encoders write directly, with no object wrapper.
        typedEncoder = (TypedValueEncoder<Object>) valueEncoders.get(value.getClass());

        if (typedEncoder != null) {
            typedEncoder.encode(value, this);
            return this;
        }

        // An enum without a registered encoder is written as its constant name; for example, a
        // constant RED becomes "RED".
        if (value instanceof Enum) {
            String name = ((Enum<?>) value).name();
            checkOpen();
            writer.value(name);
            return this;
        }

        // The constructor accepts only an UnsupportedTypeEncoder as the fallback, so reaching this
        // point throws an EncodingException naming the value's class.
        valueEncoder = this.fallbackEncoder;
        writer.beginObject();
        valueEncoder.encode(value, this);
        writer.endObject();
        return this;
    }

    /**
     * With ignoreNulls, a null field writes nothing, not even its name; otherwise the name is
     * written followed by null. Non-null values go through encodeValue in both cases.
     */
    public JsonValueWriter encodeField(@Nullable Object value, String name) throws IOException {
        if (ignoreNulls) {
            if (value == null) {
                return this;
            }
            checkOpen();
            writer.name(name);
            return encodeValue(value);
        } else {
            checkOpen();
            writer.name(name);
            if (value == null) {
                writer.nullValue();
                return this;
            }
            return encodeValue(value);
        }
    }

    public void checkOpen() throws IOException {
        // Throws IllegalStateException, not IOException, once open is false.
        if (!open) {
            throw new IllegalStateException(
                    "Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

}

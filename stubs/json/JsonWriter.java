// Stands in for the internal encoder context of Firebase's JSON data encoder (firebase-encoders-json,
// JsonValueObjectEncoderContext, not public API): writes a value as JSON. Maps become objects,
// collections and arrays become arrays, numbers, booleans and strings stay values, and any other
// object is written as its string form.
package json;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public final class JsonWriter {
    public final android.util.JsonWriter output;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final Object fallbackEncoder;
    public final boolean ignoreNullValues;

    public JsonWriter(Writer writer, Map objectEncoders, Map valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.output = new android.util.JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    public final JsonWriter write(Object value) throws IOException {
        if (value == null) {
            output.nullValue();
        } else if (value instanceof Number) {
            output.value((Number) value);
        } else if (value instanceof Boolean) {
            output.value((Boolean) value);
        } else if (value instanceof CharSequence) {
            output.value(value.toString());
        } else if (value instanceof Map) {
            output.beginObject();
            for (Object entry : ((Map) value).entrySet()) {
                Object item = ((Map.Entry) entry).getValue();
                if (item == null && ignoreNullValues) {
                    continue;
                }
                output.name(String.valueOf(((Map.Entry) entry).getKey()));
                write(item);
            }
            output.endObject();
        } else if (value instanceof Collection) {
            output.beginArray();
            for (Object item : (Collection) value) {
                write(item);
            }
            output.endArray();
        } else if (value.getClass().isArray()) {
            output.beginArray();
            for (int i = 0; i < Array.getLength(value); i++) {
                write(Array.get(value, i));
            }
            output.endArray();
        } else {
            output.value(value.toString());
        }
        return this;
    }

    /** Ends the document; the output still has to be flushed. */
    public final void finish() throws IOException {
        output.flush();
    }
}

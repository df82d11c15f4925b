/*
 * Reads crash-report JSON from Android's streaming JsonReader into plain Java objects, while
 * ADAPTER writes reports out. parseEntry reads one object holding a key and a value, and
 * parseValue recurses through nesting to give maps, lists, doubles, booleans, strings or null.
 * Each method expects the reader to sit just before the value it consumes and leaves it just
 * after, so callers can use them while walking a larger object.
 */
package crash;

import android.util.JsonReader;

import app.bridge.DelegatingAdapter;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import json.JsonWriterConfig;

/**
 * Stand-in for firebase-crashlytics insides (CrashlyticsReportJsonTransform, not public API) that the
 * shared dispatcher (app/dispatch/Dispatcher) reads reports with; kept beside the app's code because
 * its report encoder is the app's DelegatingAdapter.
 */
public final class JsonCodec {
    /** Writes reports as JSON with the encoders of its config. */
    public static final DelegatingAdapter ADAPTER = new DelegatingAdapter(new JsonWriterConfig(), 0);

    private JsonCodec() {
    }

    /** A custom attribute: its key and value. */
    public static Map.Entry<String, String> parseEntry(JsonReader reader) throws IOException {
        // Both start null so the check after the loop can tell which field never appeared; a
        // repeated name overwrites the earlier value.
        String key = null;
        String value = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("key")) {
                key = reader.nextString();
            } else if (name.equals("value")) {
                value = reader.nextString();
            } else {
                // Unknown names are skipped whole, nested parts included, so extra fields do not
                // disturb parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (key == null || value == null) {
            // The message names every missing field: with only key present it reads "Missing
            // required properties: value", and with neither present it ends in " key value".
            throw new IllegalStateException("Missing required properties:" + (key == null ? " key" : "") + (value == null ? " value" : ""));
        }
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    /** Any JSON value: objects as maps, arrays as lists, numbers as doubles. */
    public static Object parseValue(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT: {
                // LinkedHashMap keeps the document's key order; a repeated name keeps its first
                // position but takes the last value.
                Map<String, Object> map = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    map.put(reader.nextName(), parseValue(reader));
                }
                reader.endObject();
                return map;
            }
            case BEGIN_ARRAY: {
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(parseValue(reader));
                }
                reader.endArray();
                return list;
            }
            case BOOLEAN:
                return reader.nextBoolean();
            case NUMBER:
                // Every number becomes a double, so 3 comes back as 3.0 and integers above 2^53
                // can lose precision.
                return reader.nextDouble();
            case NULL:
                reader.nextNull();
                return null;
            default:
                return reader.nextString();
        }
    }
}

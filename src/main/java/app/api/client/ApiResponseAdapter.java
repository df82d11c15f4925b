/*
 * Turns a JSON response envelope into an ApiResponse. Known keys are matched by position in a
 * shared options table, and the one remaining key is handed to an adapter for the caller's payload
 * type. Parsing runs in a single pass over the object, and only afterwards does it decide between
 * success and failure, so key order in the JSON does not matter. A non-zero or missing code
 * becomes an ApiException carrying the message and any validation errors, while a success needs a
 * timestamp. Only reading is supported.
 */
package app.api.client;

import com.squareup.moshi.JsonReader;

import ch.nzz.vamp.data.raldetix.common.ApiException;
import ch.nzz.vamp.data.raldetix.common.ApiResponse;

import com.squareup.moshi.Types;
import com.squareup.moshi.JsonAdapter;

import kotlin.NotImplementedError;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonWriter;

import com.squareup.moshi.internal.Util;

/**
 * Parses {@link ApiResponse} envelopes; the one key outside the envelope holds the payload.
 */
public final class ApiResponseAdapter<T> extends JsonAdapter<ApiResponse<T>> {
    public final JsonAdapter<T> valueAdapter;
    public final JsonAdapter<Date> dateAdapter;
    public final JsonAdapter<Map<String, String>> mapAdapter;

    public final JsonReader.Options options;

    public ApiResponseAdapter(Moshi moshi, Type type) {
        super();
        valueAdapter = moshi.adapter(type);
        dateAdapter = moshi.adapter(Date.class);
        mapAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class));
        // The order of these names fixes the indices the switch in fromJson matches on, so "limit"
        // yields 3; changing the order here means renumbering those cases too.
        options = JsonReader.Options.of("code", "ts", "count", "limit", "offset", "total", "message", "validation_errors");
    }

    @Override
    public ApiResponse<T> fromJson(JsonReader reader) throws java.io.IOException {
        Integer code = null;
        Date ts = null;
        T data = null;
        Integer count = null;
        Integer limit = null;
        Integer offset = null;
        Integer total = null;
        String message = null;
        Map<String, String> validationErrors = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case 0:
                    code = reader.nextInt();
                    break;
                case 1:
                    ts = dateAdapter.fromJson(reader);
                    if (ts == null) {
                        throw Util.unexpectedNull("ts", "ts", reader);
                    }
                    break;
                case 2:
                    count = reader.nextInt();
                    break;
                case 3:
                    limit = reader.nextInt();
                    break;
                case 4:
                    offset = reader.nextInt();
                    break;
                case 5:
                    total = reader.nextInt();
                    break;
                case 6:
                    message = reader.nextString();
                    break;
                case 7:
                    validationErrors = mapAdapter.fromJson(reader);
                    break;
                // -1 means the name matched none of the options and has not been consumed yet,
                // which is why nextName can still read it here.
                case -1: {
                    // Any unknown key carries the payload; a second one is not supported.
                    String key = reader.nextName();
                    // The guard checks the parsed value, so a second unknown key is rejected only
                    // when the first one produced a non-null payload.
                    if (data != null) {
                        String errorMessage =
                                "SDK doesn't support this endpoint " + "because it has different format, [" + key + "]";
                        throw new ApiException(errorMessage, Collections.<String, String>emptyMap());
                    }
                    data = valueAdapter.fromJson(reader);
                    break;
                }
                default:
                    break;
            }
        }
        reader.endObject();
        // Example: {"code":4,"message":"bad"} ends here with ApiException("bad", empty map); if
        // message is absent, requireNonNull throws a NullPointerException first.
        if (code == null || code != 0) {
            Objects.requireNonNull(message);
            Objects.requireNonNull(code);
            Map<String, String> errors =
                    validationErrors != null ? validationErrors : Collections.<String, String>emptyMap();
            throw new ApiException(message, errors);
        }
        if (ts == null) {
            throw Util.missingProperty("ts", "ts", reader);
        }
        // The message and validation errors are dropped from a successful result; only the code,
        // timestamp, payload and paging counts are kept.
        return new ApiResponse<>(
            code,
            ts,
            data,
            count,
            limit,
            offset,
            total
        );
    }

    @Override
    public void toJson(JsonWriter writer, ApiResponse<T> value) {
        throw new NotImplementedError("An operation is not implemented: Not supported");
    }
}

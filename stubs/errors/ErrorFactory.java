// Stands in for Moshi's internal error helpers (com.squareup.moshi.internal.Util, not public API)
// as the app's merged helper (app.auth.UiStateUtils) calls them for generated JSON adapters: the
// errors for a required property that is missing or null, with the reader's path.
package errors;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

public final class ErrorFactory {
    private ErrorFactory() {
    }

    public static JsonDataException failure(String propertyName, String jsonName, JsonReader reader) {
        String message = propertyName.equals(jsonName)
                ? "Required value '" + propertyName + "' missing at " + reader.getPath()
                : "Required value '" + propertyName + "' (JSON name '" + jsonName + "') missing at " + reader.getPath();
        return new JsonDataException(message);
    }

    public static JsonDataException error(String propertyName, String jsonName, JsonReader reader) {
        String message = propertyName.equals(jsonName)
                ? "Non-null value '" + propertyName + "' was null at " + reader.getPath()
                : "Non-null value '" + propertyName + "' (JSON name '" + jsonName + "') was null at " + reader.getPath();
        return new JsonDataException(message);
    }
}

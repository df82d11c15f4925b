// Stand-in for firebase-crashlytics insides (CrashlyticsReportJsonTransform's ObjectParser, not
// public API), under the name the shared dispatcher (app/dispatch/Dispatcher) implements.
package crash;

import android.util.JsonReader;

import java.io.IOException;

public interface JsonObjectReader {
    Object parse(JsonReader reader) throws IOException;
}

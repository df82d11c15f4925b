// Stand-in for facebook-core's ErrorReportData (com.facebook.internal.instrument.errorreport, not
// public API), under the name the shared dispatcher (app/dispatch/Dispatcher) reads: the message and
// timestamp of a report file, ordered newest first.
package instrument;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class ErrorReport implements Comparable<ErrorReport> {
    public final String errorMessage;
    public final Long timestamp;

    public ErrorReport(File file) {
        String message = null;
        Long time = null;
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int length = in.read(bytes);
            JSONObject json = new JSONObject(new String(bytes, 0, Math.max(length, 0), "UTF-8"));
            message = json.optString("error_message", null);
            time = json.has("timestamp") ? json.getLong("timestamp") : null;
        } catch (IOException | JSONException e) {
            message = null;
        }
        errorMessage = message;
        timestamp = time;
    }

    @Override
    public int compareTo(ErrorReport other) {
        if (timestamp == null) {
            return -1;
        }
        if (other.timestamp == null) {
            return 1;
        }
        return other.timestamp.compareTo(timestamp);
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("error_message", errorMessage);
            json.put("timestamp", timestamp);
        } catch (JSONException e) {
            return "";
        }
        return json.toString();
    }
}

// Stand-in for Airship (com.urbanairship, not served): reads the legacy in-app message out of a push
// (LegacyInAppMessage.fromPush). The push's "com.urbanairship.in_app" extra is JSON such as
// {"display": {"alert": "..."}, "expiry": "2030-01-01T00:00:00"}; its id is the push's send id, and
// without an expiry it expires 30 days after it arrived.
package push;

import com.urbanairship.push.PushMessage;

import inbox.OverlayCancelListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class PushPayload {
    private static final long DEFAULT_EXPIRY_MS = 30L * 24 * 60 * 60 * 1000;

    private PushPayload() {
    }

    /** The push's legacy in-app message, or null when it has none; malformed JSON throws. */
    public static OverlayCancelListener fromMessage(PushMessage message) throws JSONException, ParseException {
        String payload = message.getExtra(PushMessage.EXTRA_IN_APP_MESSAGE);
        if (payload == null || payload.isEmpty()) {
            return null;
        }
        JSONObject json = new JSONObject(payload);
        long expiry = System.currentTimeMillis() + DEFAULT_EXPIRY_MS;
        String expiryText = json.optString("expiry", "");
        if (!expiryText.isEmpty()) {
            // Only this one pattern is accepted, read as UTC, while the SDK's ISO 8601 parser
            // accepts several forms.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            expiry = format.parse(expiryText).getTime();
        }
        JSONObject display = json.optJSONObject("display");
        String alert = display != null ? display.optString("alert", null) : null;
        return new OverlayCancelListener(message.getSendId(), expiry, alert);
    }
}

/*
 * Wraps one PushAlert built from a push message and a legacy record, and delegates equality, hash
 * and text to it.
 */
package app.billing;

import com.urbanairship.push.PushMessage;

import java.util.Date;

import inbox.OverlayCancelListener;

public final class PushNotificationTracking {

    public final PushAlert push;

    public PushNotificationTracking(PushMessage message, OverlayCancelListener legacyMessage) {
        // The alert comes from the message, while the id and timestamp come from the legacy
        // record.
        String alert = message.c();
        String id = legacyMessage.id;
        long scheduledTime = legacyMessage.timestamp;
        // The timestamp is read as epoch milliseconds and formatted as UTC ISO 8601 without
        // milliseconds, so 0 becomes 1970-01-01T00:00:00Z.
        String scheduledDate = com.google.gson.internal.bind.util.ISO8601Utils.format(new Date(scheduledTime));
        PushAlert pushAlert = new PushAlert(alert, id, scheduledDate);
        this.push = pushAlert;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PushNotificationTracking)) return false;

        PushNotificationTracking that = (PushNotificationTracking) o;

        if (!push.equals(that.push)) return false;

        return true;
    }

    public int hashCode() {
        return push.hashCode();
    }

    public String toString() {
        return "PushNotificationTracking(push=" + push + ")";
    }
}

// Stand-in for Airship (com.urbanairship, not served): the legacy in-app message a push carries
// (LegacyInAppMessage, under the name the code uses): its id and its expiry time in milliseconds.
package inbox;

public final class OverlayCancelListener {
    public final String id;
    public final long timestamp;
    public final String alert;

    public OverlayCancelListener(String id, long timestamp, String alert) {
        this.id = id;
        this.timestamp = timestamp;
        this.alert = alert;
    }
}

// Stand-in for Airship (com.urbanairship, not served): the layout report that a banner was dismissed
// from outside, with how long it was shown.
package events;

public final class DismissEvent {
    public final long displayTime;

    public DismissEvent(long displayTime) {
        this.displayTime = displayTime;
    }
}

// Stand-in for facebook-core's SessionEventsState as the merged class android.support.v4.media.e_2
// builds it and reads its private list: the events of one app and token waiting to be sent.
package appevents;

import com.facebook.internal.AttributionIdentifiers;

import java.util.ArrayList;
import java.util.List;

public final class LoginCredentials {
    public final AttributionIdentifiers identifiers;
    public final String anonymousAppDeviceGuid;
    public final List<AppEvent> pendingEvents = new ArrayList<>();

    public LoginCredentials(AttributionIdentifiers identifiers, String anonymousAppDeviceGuid) {
        this.identifiers = identifiers;
        this.anonymousAppDeviceGuid = anonymousAppDeviceGuid;
    }

    public synchronized void addEvent(AppEvent event) {
        pendingEvents.add(event);
    }
}

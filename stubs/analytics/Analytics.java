// Stand-in for Airship (not served): its Analytics (com.urbanairship.analytics.Analytics); events are kept here instead of being uploaded to Airship, under the shortened name the app's in-app reporting
// event (app/reporting/event/ResolutionEvent) uses. Only the members it reads.
package analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Analytics {
    /** The send id and metadata of the push that opened the app, or null. */
    public String conversionSendId;
    public String conversionMetadata;

    private final List<BillingClientWrapper> events = new ArrayList<>();

    /**
     * Events are only kept here; the library's addEvent queues them for upload instead.
     */
    public synchronized void addEvent(BillingClientWrapper event) {
        events.add(event);
    }

    /** The events added so far, oldest first. */
    public synchronized List<BillingClientWrapper> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}

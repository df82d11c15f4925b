// Stand-in for Airship (not served): an analytics event of its in-app reporting (InAppReportingEvent's event, com.urbanairship.analytics.Event), under the shortened name the app's in-app reporting
// event (app/reporting/event/ResolutionEvent) uses. Only the members it reads.
package analytics;

import json.JsonMap;

/** One event to send: its type and its data. */
public final class BillingClientWrapper {
    public final String type;
    public final JsonMap data;

    public BillingClientWrapper(String type, JsonMap data) {
        this.type = type;
        this.data = data;
    }
}

// Stand-in for Airship (com.urbanairship, not served): the report of a submitted form
// (ReportingEvent.FormResult): its data, its form info and the attributes it set.
package app.flow.events;

import java.util.Map;

public final class ReportingPayload {
    public final Object formData;
    public final Object formInfo;
    public final Map<?, ?> attributes;

    public ReportingPayload(Object formData, Object formInfo, Map<?, ?> attributes) {
        this.formData = formData;
        this.formInfo = formInfo;
        this.attributes = attributes;
    }
}

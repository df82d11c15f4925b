// Stand-in for Airship (not served): its InAppMessage (com.urbanairship.iam), under the shortened name the app's in-app reporting
// event (app/reporting/event/ResolutionEvent) uses. Only the members it reads.
package message;

import java.util.Map;

public final class InAppMessage {
    /** Where the message came from: "remote-data", "app-defined" or "legacy-push". */
    public final String source;
    public final Map locale;

    public InAppMessage(String source, Map locale) {
        this.source = source;
        this.locale = locale;
    }
}

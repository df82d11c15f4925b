// Stand-in for Airship (not served): its in-app ButtonInfo (com.urbanairship.iam), under the shortened name the app's in-app reporting
// event (app/reporting/event/ResolutionEvent) uses. Only the members it reads.
package message;

public final class ButtonInfo {
    public final String identifier;
    public final TextInfo label;

    public ButtonInfo(String identifier, TextInfo label) {
        this.identifier = identifier;
        this.label = label;
    }
}

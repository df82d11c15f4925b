// Stand-in for Airship (not served): its in-app TextInfo (com.urbanairship.iam), under the shortened name the app's in-app reporting
// event (app/reporting/event/ResolutionEvent) uses. Only the members it reads.
package message;

public final class TextInfo {
    public final String text;

    public TextInfo(String text) {
        this.text = text;
    }
}

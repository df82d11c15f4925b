// Stand-in for Airship (not served): its in-app ResolutionInfo (com.urbanairship.iam), under the shortened name the app's in-app reporting
// event (app/reporting/event/ResolutionEvent) uses. Only the members it reads.
package message;

/** How a message was closed: type is for example "button_click" or "user_dismissed". */
public final class ResolutionInfo {
    public final String type;
    public final ButtonInfo buttonInfo;

    public ResolutionInfo(String type, ButtonInfo buttonInfo) {
        this.type = type;
        this.buttonInfo = buttonInfo;
    }
}

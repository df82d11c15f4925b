// Stand-in for Airship (com.urbanairship, not served): the type of an NPS form (FormType.Nps) with
// the identifier of its score input.
package app.flow.viewmodel;

public final class ButtonStatus {
    public final String buttonIdentifier;

    public ButtonStatus(String buttonIdentifier) {
        this.buttonIdentifier = buttonIdentifier;
    }
}

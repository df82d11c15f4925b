// Stands in for the Piano Composer SDK's event (io.piano.android.composer.model.Event; Piano is not
// served), under the name the app's template dialog (app.ui.ShowTemplateDialog) uses: the data of
// the event and the parameters it was run with.
package request;

public final class TemplateRequest {
    public final EventParams eventParams;
    public final Object eventData;

    public TemplateRequest(EventParams eventParams, Object eventData) {
        this.eventParams = eventParams;
        this.eventData = eventData;
    }

    /** What the event was run with: the id it is tracked under. */
    public static final class EventParams {
        public final String messageId;

        public EventParams(String messageId) {
            this.messageId = messageId;
        }
    }
}

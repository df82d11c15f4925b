// Stands in for the Piano Composer SDK's base of event data (io.piano.android.composer.model.events.
// EventType; Piano is not served), under the name the app's template dialog (app.ui.
// ShowTemplateDialog) casts an event's data to.
package events;

public abstract class ComposerEvent {
}

package app.actions;

/**
 * A one-time event the view model hands to the activity through its event queue.
 */
public abstract class UiEvent {
}

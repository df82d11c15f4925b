package actions;

/**
 * An action the page's script side can trigger.
 */
public interface JsAction {
    /** Receives a signal handed on by a listener (android.support.v4.media.e_2). */
    void onSignal(signals.Signal signal);
}

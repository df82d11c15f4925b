package actions;

/**
 * An action the page's script side can trigger.
 */
public interface JsAction {
}

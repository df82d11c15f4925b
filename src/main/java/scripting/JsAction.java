package scripting;

/**
 * An action of the script side, shared through a static field.
 */
public abstract class JsAction {
}

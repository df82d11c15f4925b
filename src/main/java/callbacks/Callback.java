package callbacks;

/**
 * Marks an object that is handed on as a callback; it carries its own target and mode.
 */
public interface Callback {
}

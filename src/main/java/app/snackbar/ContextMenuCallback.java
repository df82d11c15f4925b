package app.snackbar;

/**
 * The screen a context menu reports a picked entry to (the main activity).
 */
public interface ContextMenuCallback {
}

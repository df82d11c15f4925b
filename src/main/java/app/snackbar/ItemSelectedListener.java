package app.snackbar;

/**
 * The owner of a context menu list: ContextMenuAdapter hands the picked entry to it.
 */
public interface ItemSelectedListener {
}

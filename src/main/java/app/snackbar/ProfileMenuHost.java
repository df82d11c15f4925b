package app.snackbar;

/**
 * The activity that hosts the profile menu; it also takes the context menu's picks and the article
 * pages' events.
 */
public interface ProfileMenuHost extends ContextMenuCallback, ActivityHost {
}

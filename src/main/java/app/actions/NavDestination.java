package app.actions;

/**
 * A navigation target an item action leads to.
 */
public abstract class NavDestination {
}

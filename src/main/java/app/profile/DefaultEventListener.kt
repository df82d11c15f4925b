package app.profile

/**
 * Listener for the composer's events that need no handling of the app (for example a meter
 * update); the composer is handed it with the other listeners of a page.
 */
class DefaultEventListener : ri.a_2

/*
 * Argument-free navigation destination, shared through the single INSTANCE.
 */
package app.actions;

public final class NoArgsNavAction extends NavDestination {
   public static final NoArgsNavAction INSTANCE = new NoArgsNavAction();
}

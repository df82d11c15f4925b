/*
 * A navigation action carrying a single enabled flag, fixed at construction.
 */
package app.actions;

public final class BooleanNavAction extends BaseNavAction {
   public final boolean enabled;

   public BooleanNavAction(boolean enabled) {
      this.enabled = enabled;
   }
}

/*
 * Routes a tap on an account entry of the side menu to the home screen. The type given at
 * construction picks Profile, Login or Register. The matching Action is then passed to the
 * holder's listener, which is cast to HomeFragment.
 */
package app.menu.ui;

import android.view.View;

import ch.nzz.vamp.home.HomeFragment;
import ch.nzz.vamp.objects.Action;

public final class AccountActionClickListener implements View.OnClickListener {

  /**
   * These are the type values set by whoever creates the listener. Any value other than these two
   * falls through to Register.
   */
  private static final int KEY_PROFILE = 0;
  private static final int KEY_LOGIN = 1;

  public final SideMenuViewHolder holder;
  public final int type;

  public AccountActionClickListener(SideMenuViewHolder holder, int type) {
    this.type = type;
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {

    // Each branch fails fast if the holder is null, before it reads the listener.
    switch (type) {
      case KEY_PROFILE -> {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "this$0");
        Action action = Action.Profile;
        ((HomeFragment) holder.listener).onMenuAction(action);
      }

      case KEY_LOGIN -> {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "this$0");
        Action action = Action.Login;
        ((HomeFragment) holder.listener).onMenuAction(action);
      }

      default -> {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "this$0");
        Action action = Action.Register;
        ((HomeFragment) holder.listener).onMenuAction(action);
      }
    }

  }

}

/*
 * Handles two buttons of the login screen, chosen by kind. Kind 0 advances the flow through
 * handleLoginStep. Any other kind leaves the flow: it navigates home, posts successState as the
 * login status and clears the account title with null.
 */
package app.login;

import android.view.View;

import app.actions.HomeViewModel;
import kotlin.jvm.internal.Intrinsics;

import ch.nzz.vamp.login.LoginFragment;

public final class LoginClickListener implements View.OnClickListener {
    // Selects which button this listener handles.
    public final int kind;
    public final LoginFragment fragment;

    public LoginClickListener(LoginFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int initialValue = LoginFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.handleLoginStep();
                break;
            default:
                int defaultValue = LoginFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.navigateToHome();
                // successState is one shared instance, so observers can compare it by reference.
                this.fragment.getLoginViewModel().postStatus(LoginStatusConstants.successState);
                this.fragment.getAccountViewModel().setTitle((String) null);
        }
    }
}

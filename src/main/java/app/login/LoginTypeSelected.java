/*
 * A login step that only records which login type was chosen; the type must not be null.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

import ch.nzz.vamp.login.LoginViewModel.LoginType;

public final class LoginTypeSelected extends LoginStep {
    public final LoginType loginType;

    public LoginTypeSelected(LoginType loginType) {
        super();
        Intrinsics.checkNotNullParameter(loginType, "loginType");
        this.loginType = loginType;
    }
}

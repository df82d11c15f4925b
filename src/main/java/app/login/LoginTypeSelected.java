package app.login;

import app.checks.Intrinsics;

import ch.nzz.vamp.login.LoginViewModel$LoginType;

/**
 * Event carrying the chosen login type, which must not be null.
 */
public final class LoginTypeSelected extends LoginStep {
    public final LoginViewModel$LoginType loginType;

    public LoginTypeSelected(LoginViewModel$LoginType loginType) {
        super();
        Intrinsics.checkNotNullParameter(loginType, "loginType");
        this.loginType = loginType;
    }
}

package app.login;

import app.checks.Intrinsics;

import ch.nzz.vamp.login.LoginViewModel$LoginType;

/**
 * Login request event; email and loginType must not be null, while name may be null.
 */
public final class LoginTypeEvent extends LoginStep {
    public final String email;
    public final String name;
    public final LoginViewModel$LoginType loginType;

    public LoginTypeEvent(String email, String name, LoginViewModel$LoginType loginType) {
        super();
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(loginType, "loginType");
        this.email = email;
        this.name = name;
        this.loginType = loginType;
    }
}

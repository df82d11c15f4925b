/*
 * A login request carrying an e-mail, a name and the login type; the e-mail and type must not be
 * null, while the name may be. LoginViewModel.login fills name with the credentials' password.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

import ch.nzz.vamp.login.LoginViewModel.LoginType;

public final class LoginTypeEvent extends LoginStep {
    public final String email;
    public final String name;
    public final LoginType loginType;

    public LoginTypeEvent(String email, String name, LoginType loginType) {
        super();
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(loginType, "loginType");
        this.email = email;
        this.name = name;
        this.loginType = loginType;
    }
}

/*
 * A single shared instance, posted inside an ErrorResource by RegistrationClickListener.
 */
package app.login;

public final class LoginNavigationNone extends RegionAdapter {
    public static final LoginNavigationNone instance = new LoginNavigationNone();
}

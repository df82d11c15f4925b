package app.login;

/**
 * Fixed status and step instances, each distinct from the others, so they are compared by reference.
 */
public final class LoginStatusConstants extends LoginStep {
    public static final LoginStatusConstants errorState = new LoginStatusConstants();
    public static final LoginStatusConstants idleState = new LoginStatusConstants();
    public static final LoginStatusConstants successState = new LoginStatusConstants();
    public static final LoginStatusConstants loadingState = new LoginStatusConstants();
    // The step the login screen shows: the start page, the mail check, registration or login.
    public static final LoginStatusConstants START = new LoginStatusConstants();
    public static final LoginStatusConstants MAIL_CHECK = new LoginStatusConstants();
    public static final LoginStatusConstants REGISTRATION = new LoginStatusConstants();
    public static final LoginStatusConstants LOGIN = new LoginStatusConstants();
}

package app.login;

/**
 * Four fixed status instances, each distinct from the others, so they are compared by reference.
 */
public final class LoginStatusConstants extends LoginStep {
    public static final LoginStatusConstants errorState = new LoginStatusConstants();
    public static final LoginStatusConstants idleState = new LoginStatusConstants();
    public static final LoginStatusConstants successState = new LoginStatusConstants();
    public static final LoginStatusConstants loadingState = new LoginStatusConstants();
}

package app.login;

/**
 * A step or status of the login flow, posted to the login view model's status stream: the fixed
 * statuses of LoginStatusConstants, a requested login (LoginTypeEvent) or a chosen login type
 * (LoginTypeSelected). Compared by reference.
 */
public abstract class LoginStep {
}

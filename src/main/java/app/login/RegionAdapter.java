package app.login;

/**
 * Where the login flow navigates next; LoginNavigationNone stands for staying on the current
 * screen.
 */
public abstract class RegionAdapter {
}

package app.actions;

/**
 * An action the main screen carries out when the view model hands it over (navigation, paywall, state changes).
 */
public abstract class BaseNavAction {
}

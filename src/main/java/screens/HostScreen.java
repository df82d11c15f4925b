/*
 * A holder class for one constant; the private constructor blocks instances.
 */
package screens;

/**
 * The screen that hosts the observers of cases 25 to 27 of app.actions.CallbackObserver; screenCode
 * is its screen code.
 */
public final class HostScreen {
    public static final int screenCode = 0;

    private HostScreen() {
    }
}

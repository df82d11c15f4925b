/*
 * An abstract base that keeps the composer event and the WebViewConfig listener fixed from
 * construction. fragmentFactory stays null until a subclass sets it, and each subclass implements
 * display.
 */
package bridge;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

import ui.ProgressState;
import ui.WebViewConfig;

/**
 * The base of a template shown for a composer event: the event, which says how the template is
 * displayed, the JavaScript interface handed to the template's page, and the factory of the dialog
 * fragment a modal template is shown in (set by each kind of template).
 */
public abstract class ProgressRunnable implements ProgressState {
    public final Object event;
    public final WebViewConfig listener;
    public Function0<?> fragmentFactory;

    public ProgressRunnable(Object event, WebViewConfig listener) {
        this.event = event;
        this.listener = listener;
    }

    /** How the event asks for the template to be displayed. */
    public DisplayConfig getDisplayConfig() {
        // Unchecked cast: an event that does not implement DisplayConfig throws ClassCastException
        // here on every call, not at construction.
        return (DisplayConfig) event;
    }

    /** Shows the template in the activity by running show, at once or after the event's delay. */
    public abstract void display(FragmentActivity activity, Function0 show);
}

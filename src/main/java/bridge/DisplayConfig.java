/*
 * ProgressRunnable.getDisplayConfig casts its event to this interface, so any event used there
 * must implement it.
 */
package bridge;

import io.piano.android.composer.model.DisplayMode;

/**
 * How a composer event asks for its template to be displayed: as a modal dialog or inline in a
 * WebView of the page, whether the dialog may be cancelled, and the id of the inline WebView.
 */
public interface DisplayConfig {
    DisplayMode mode();

    boolean isCancelable();

    String webViewId();
}

/*
 * Read-only view of a display mode, a name and an enabled flag.
 */
package app.segments;

import io.piano.android.composer.model.DisplayMode;

public interface DisplayConfig {
    DisplayMode getDisplayMode();

    String getName();

    boolean isEnabled();
}

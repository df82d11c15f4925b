/*
 * Stores a component's context and settings when it is constructed, and sets initialized to true
 * once onInit runs. A subclass that overrides onInit without calling super leaves the flag false.
 */
package app.airship.util;

import android.content.Context;

/**
 * Base of the push SDK's components: each keeps the context and the SDK's settings and is set up
 * once by onInit.
 */
public abstract class AirshipComponent {
    public final Context componentContext;
    public final PreferenceSource preferences;
    public boolean initialized;

    protected AirshipComponent(Context context, PreferenceSource preferenceSource) {
        componentContext = context;
        preferences = preferenceSource;
    }

    public void onInit() {
        initialized = true;
    }
}

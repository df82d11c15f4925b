/*
 * Airship component that, once initialised, copies its enabled flag from the config options and
 * registers a clipboard change listener with the listener registry. The constructor only stores
 * its collaborators and allocates state, so nothing is registered until onInit runs. Listening
 * therefore starts only after the base class has finished its own initialisation.
 */
package app.airship.util;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;

import com.urbanairship.AirshipConfigOptions;

import app.location.LocationState;
import app.monitor.DefaultListenerRegistry;
import app.monitor.ListenerRegistry;

public final class ClipboardComponent extends AirshipComponent {
    public final Context context;
    public final AirshipConfigOptions configOptions;
    public final LocationState dataStore;
    public final ListenerRegistry scheduler;
    public long[] timestamps;
    public int timestampIndex;
    public boolean enabled;
    public ClipboardManager clipboardManager;
    public final ClipboardChangeListener clipboardListener;

    public ClipboardComponent(Application application, AirshipConfigOptions airshipConfigOptions, LocationState locationState, PreferenceSource preferenceSource, DefaultListenerRegistry listenerRegistry) {
        super(application, preferenceSource);
        context = application.getApplicationContext();
        configOptions = airshipConfigOptions;
        dataStore = locationState;
        scheduler = listenerRegistry;
        // Fixed buffer of six timestamps, with timestampIndex as its position.
        timestamps = new long[6];
        // Built once in the constructor, so this same instance is the one that onInit registers.
        clipboardListener = new ClipboardChangeListener(this, 0);
    }

    @Override
    public final void onInit() {
        // Base initialisation runs before the flag is read and the listener is registered.
        super.onInit();
        enabled = configOptions.t;
        ListenerRegistry scheduler = this.scheduler;
        ClipboardChangeListener listener = this.clipboardListener;
        scheduler.addListener(listener);
    }
}

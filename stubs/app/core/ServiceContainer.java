// Stands in for the service container of a Google SDK that its Dagger factory makes (obfuscated, not
// public API), under the name the merged class app.airship.util.PreferenceDao uses.
package app.core;

import android.content.Context;

public class ServiceContainer {
    public final Context context;
    public final SettingsStore settings;
    public final FileStore files;
    public final ManagerFactory managers;

    public ServiceContainer(Context context, SettingsStore settings, FileStore files, ManagerFactory managers) {
        this.context = context;
        this.settings = settings;
        this.files = files;
        this.managers = managers;
    }
}

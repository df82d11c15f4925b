// Stand-in for facebook-core's FacebookSdk and AttributionIdentifiers helpers (com.facebook), under
// the name the shared runnable (app/tasks/RunnableAction) uses.
package sdk;

import android.content.Context;
import android.provider.Settings;

public final class SdkSettings {
    public static final SdkSettings INSTANCE = new SdkSettings();
    public static volatile Context applicationContext;

    private SdkSettings() {
    }

    public static Context getApplicationContext() {
        // Null until set; FacebookSdk.getApplicationContext throws before initialization.
        return applicationContext;
    }

    /** The device's Android id, used as the attribution id. */
    public static String getAttributionId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

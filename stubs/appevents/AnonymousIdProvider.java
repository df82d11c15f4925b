// Stand-in for facebook-core's anonymous app-device id and the on-device event processor
// (AppEventsLoggerImpl / OnDeviceProcessingManager, not public API), under the name the shared
// runnable (app/tasks/RunnableAction) uses.
package appevents;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class AnonymousIdProvider {
    public static final class Companion {
        /** The app's anonymous id, made once and kept in the SDK's preferences. */
        public String getAnonymousId(Context context) {
            SharedPreferences preferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
            String id = preferences.getString("anonymousAppDeviceGUID", null);
            if (id == null) {
                id = "XZ" + UUID.randomUUID();
                preferences.edit().putString("anonymousAppDeviceGUID", id).apply();
            }
            return id;
        }
    }

    /** Keeps the events handed to it. */
    public static final class Delegate {
        public final List<Bundle> saved = new ArrayList<>();

        public void saveEvent(Bundle parameters, String eventName) {
            Bundle event = new Bundle(parameters);
            event.putString("_eventName", eventName);
            saved.add(event);
        }
    }

    public static final Companion Companion = new Companion();
    public final Delegate delegate = new Delegate();
    public final Context context;

    public AnonymousIdProvider(Context context) {
        this.context = context;
    }
}

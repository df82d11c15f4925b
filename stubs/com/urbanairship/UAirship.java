// Stand-in for Airship (com.urbanairship, not served): the SDK's entry point, under the shortened
// member names the code uses (i = takeOff, h = shared, g = getComponent, a = application context,
// c = package info, field h = the config options). Take-off builds the push manager and the
// in-app components and then calls the app's ready callback.
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.urbanairship.push.PushManager;

import java.util.HashMap;
import java.util.Map;

public final class UAirship {
    private static volatile UAirship sharedAirship;
    private static Application application;

    public final AirshipConfigOptions h;
    private final PreferenceDataStore dataStore;
    private final PushManager pushManager;
    private final Map<Class<?>, Object> components = new HashMap<>();
    /** Two more of the SDK's components, as the app's shared provider (ProviderLambda) reaches them. */
    public final Component s = new Component();
    public final Component i = new Component();
    /** Two more components whose shared state the shared adapter (app/dispatch/PayloadAdapter) gives. */
    public final Component t = new Component();
    public final Component j = new Component();
    /** The SDK's locale manager (getLocaleManager()). */
    public final LocaleManager q = new LocaleManager();

    private UAirship(Application app, AirshipConfigOptions options) {
        h = options;
        dataStore = new PreferenceDataStore(app);
        pushManager = new PushManager(app, options);
        ch.a0_2 inAppAutomation = new ch.a0_2(app, dataStore);
        components.put(ch.a0_2.class, inAppAutomation);
        components.put(ch.ResultCache.class, inAppAutomation);
        components.put(qh.v_2.class, new qh.v_2(app, dataStore));
    }

    /** Takes off: from here on h() returns the SDK, and the callback is told it is ready. */
    public static void i(Application app, AirshipConfigOptions options, jg.d0_2 readyCallback) {
        application = app;
        // Null options become those of an empty builder; the library would load them from the
        // app's airshipconfig.properties instead.
        UAirship airship = new UAirship(app, options != null ? options : AirshipConfigOptions.newBuilder().build());
        sharedAirship = airship;
        if (readyCallback != null) {
            // The callback runs at once on the calling thread; the library finishes take-off on a
            // background thread before calling it.
            readyCallback.c(airship);
        }
    }

    public static UAirship h() {
        UAirship airship = sharedAirship;
        // Throws at once, where the library's shared() would wait for a take-off that is still in
        // progress.
        if (airship == null) {
            throw new IllegalStateException("Take off must be called before shared()");
        }
        return airship;
    }

    public static Context a() {
        if (application == null) {
            throw new IllegalStateException("TakeOff must be called first.");
        }
        return application.getApplicationContext();
    }

    /** The app's package info, or null when it cannot be read. */
    public static PackageInfo c() {
        try {
            Context context = a();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public <T> T g(Class<T> componentClass) {
        Object component = components.get(componentClass);
        if (component == null) {
            throw new IllegalArgumentException("Unable to find component " + componentClass);
        }
        return componentClass.cast(component);
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    /** One of the SDK's components, with the values of it that the app's shared provider hands on. */
    public static final class Component {
        public Object k;
        public Object h;
    }

    /** The locale the SDK reports: a() gives the device's current default locale. */
    public static final class LocaleManager {
        public java.util.Locale a() {
            return java.util.Locale.getDefault();
        }
    }

    public PreferenceDataStore getPreferenceDataStore() {
        return dataStore;
    }
}

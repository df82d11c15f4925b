// Stand-in for facebook-core's FacebookSdk settings (com.facebook.FacebookSdk, not all public), under
// the name the shared dispatcher (app/dispatch/Dispatcher) uses.
package sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class SdkConfig {
    public static volatile boolean reportingEnabled;
    public static volatile boolean trackingEnabled;
    public static volatile boolean monitoringEnabled;
    public static volatile String appId;
    private static final Executor executor = Executors.newCachedThreadPool();

    private SdkConfig() {
    }

    public static Executor getExecutor() {
        return executor;
    }

    public static String getAppId() {
        // Gives null when unset; FacebookSdk.getApplicationId throws before SDK initialization.
        return appId;
    }
}

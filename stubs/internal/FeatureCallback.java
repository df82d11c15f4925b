// Stand-in for facebook-core's FeatureManager.Callback (com.facebook.internal), under the name the
// shared dispatcher (app/dispatch/Dispatcher) implements: told whether a feature is enabled.
package internal;

public interface FeatureCallback {
    void onCompleted(boolean enabled);
}

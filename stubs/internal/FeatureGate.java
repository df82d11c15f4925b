// Stand-in for facebook-core's FeatureManager (com.facebook.internal), under the name the shared
// dispatcher (app/dispatch/Dispatcher) calls: features are on unless turned off here.
package internal;

import com.facebook.internal.FeatureManager;

import java.util.EnumSet;
import java.util.Set;

public final class FeatureGate {
    /** The features that are turned off. */
    public static final Set<FeatureManager.Feature> disabled = EnumSet.noneOf(FeatureManager.Feature.class);

    private FeatureGate() {
    }

    public static boolean isEnabled(FeatureManager.Feature feature) {
        return !disabled.contains(feature);
    }

    /** Tells callback at once whether feature is enabled. */
    public static void checkFeature(FeatureCallback callback, FeatureManager.Feature feature) {
        // Facebook-core's checkFeature answers only after loading app gatekeepers; this stub needs
        // no load.
        callback.onCompleted(isEnabled(feature));
    }
}

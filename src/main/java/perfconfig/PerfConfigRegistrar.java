// Stand-in for firebase-perf (not served): its FirebasePerfRegistrar, which makes the performance
// component available through FirebaseApp.get. Named in the manifest's ComponentDiscoveryService.
package perfconfig;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

/**
 * Registers one component, keyed by PerfConfig.class, with no dependencies, so the container can
 * build it without first resolving anything else.
 */
public final class PerfConfigRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        // The factory ignores the container and calls the constructor directly.
        return Collections.<Component<?>>singletonList(
                Component.builder(PerfConfig.class).factory(container -> new PerfConfig()).build());
    }
}

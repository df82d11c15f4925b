// Stand-in for facebook-core's ModelManager (com.facebook.appevents.ml, not public API), under the
// name the shared dispatcher (app/dispatch/Dispatcher) switches.
package modeling;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ModelManager {
    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    private ModelManager() {
    }
}

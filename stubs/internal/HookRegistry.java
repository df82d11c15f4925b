// Stand-in for facebook-core's instrumentation hook registry (not public API), under the name the
// shared dispatcher (app/dispatch/Dispatcher) uses: the registered listeners, told on refresh.
package internal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HookRegistry {
    public static final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    private HookRegistry() {
    }

    public static void refresh() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}

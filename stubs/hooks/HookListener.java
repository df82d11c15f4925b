// Stand-in for a facebook-core instrumentation listener (not public API), under the name the shared
// dispatcher (app/dispatch/Dispatcher) registers: counts the refreshes it is told of.
package hooks;

public final class HookListener implements Runnable {
    public int refreshes;

    @Override
    public void run() {
        refreshes++;
    }
}

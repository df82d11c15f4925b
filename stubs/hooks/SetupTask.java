// Stand-in for facebook-core's start-up tasks (merged lambdas, not public API), under the name the
// shared dispatcher (app/dispatch/Dispatcher) runs on the SDK's executor: kind 4 runs the automatic
// setup, kind 10 the restrictive data filter.
package hooks;

import restrict.RestrictionManager;
import setup.AutoSetup;

public final class SetupTask implements Runnable {
    public final int kind;

    public SetupTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 10) {
            RestrictionManager.enabled = true;
        } else {
            AutoSetup.started = true;
        }
    }
}

// Stands in for the Firebase SDKs' internal direct executor (not public API): runs each task at
// once on the calling thread.
package rd;

import java.util.concurrent.Executor;

public enum h_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}

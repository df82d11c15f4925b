// Stand-in for a library task (library code cut from the app) under the name the shared dispatcher
// (app/dispatch/Dispatcher) passes on: its listener is told of a change.
package media;

public final class PayWallStatusTask {
    public interface Listener {
        void onChanged();
    }

    public final Listener listener;

    public PayWallStatusTask(Listener listener) {
        this.listener = listener;
    }
}

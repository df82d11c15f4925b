// Stand-in for WorkManager's ConstraintListener (androidx.work.impl.constraints, not public API),
// under the name the shared runnable (app/tasks/RunnableAction) tells of a changed state.
package controllers;

public final class ListenerEntry {
    public interface Listener {
        void onConstraintChanged(Object value);
    }

    public final Listener listener;
    public Object lastValue;

    public ListenerEntry(Listener listener) {
        this.listener = listener;
    }

    public void dispatch(Listener listener, Object value) {
        listener.onConstraintChanged(value);
    }
}

// Stand-in for Room's private InvalidationTracker.ObserverWrapper (androidx.room), under the name the
// shared runnable (app/tasks/RunnableAction) reads.
package room;

public final class ObserverWrapper {
    public final Observer observer;

    public ObserverWrapper(Observer observer) {
        this.observer = observer;
    }
}

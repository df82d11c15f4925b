// Stand-in for Room's MultiInstanceInvalidationClient (androidx.room), under the name the shared
// runnable (app/tasks/RunnableAction) uses: the tracker it reports invalidations to.
package room;

public final class InvalidationRunner {
    public final InvalidationTracker invalidationTracker;

    public InvalidationRunner(InvalidationTracker invalidationTracker) {
        this.invalidationTracker = invalidationTracker;
    }
}

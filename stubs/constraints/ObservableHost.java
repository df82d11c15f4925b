// Stand-in for WorkManager's ConstraintTracker (androidx.work.impl.constraints.trackers, not public
// API), under the name the shared runnable (app/tasks/RunnableAction) reads: its current state.
package constraints;

public final class ObservableHost {
    public volatile Object currentValue;
}

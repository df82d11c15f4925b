// Stands in for an internal part of play-services-tasks (TaskExecutors' package-private direct
// executor): runs each listener at once on the thread that completes the task.
package lb;

import java.util.concurrent.Executor;

public final class h_2 {
    public static final Executor a = Runnable::run;

    private h_2() {
    }
}

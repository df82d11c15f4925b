// Stands in for Firebase Crashlytics' background worker (com.google.firebase.crashlytics.internal,
// not public API): runs the crash reporter's work in order on one thread.
package reports;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundWorker {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final void execute(Runnable task) {
        executor.execute(task);
    }

    public final Task submit(Runnable task) {
        return Tasks.call(executor, () -> {
            task.run();
            return null;
        });
    }
}

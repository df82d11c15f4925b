// Stands in for Firebase Crashlytics' wait helper (com.google.firebase.crashlytics.internal.common
// Utils.awaitEvenIfOnMainThread, not public API): waits for a task, at most a few seconds.
package reports;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ReportTask {
    private static final long TIMEOUT_SECONDS = 4;

    private ReportTask() {
    }

    public static Object awaitResult(Task task) throws InterruptedException, TimeoutException, ExecutionException {
        // Tasks.await throws IllegalStateException on the main thread, unlike the Crashlytics
        // helper, which also waits there.
        return Tasks.await(task, TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }
}

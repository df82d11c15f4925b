// Stand-in for the insides of Google's datatransport runtime (the DefaultScheduler's private
// fields, under the shortened name the code uses): the backend registry c, the work scheduler b,
// the event store d, the guard e and the logger f.
package g8;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class a_2 {
    public static final Logger f = Logger.getLogger("TransportRuntime.DefaultScheduler");

    public final Executor a;
    public final WorkScheduler b;
    public final BackendRegistry c;
    public final EventStore d;
    public final SynchronizationGuard e;

    public a_2(Executor executor, BackendRegistry backendRegistry, WorkScheduler workScheduler,
               EventStore eventStore, SynchronizationGuard guard) {
        a = executor;
        b = workScheduler;
        c = backendRegistry;
        d = eventStore;
        e = guard;
    }
}

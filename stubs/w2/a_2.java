// Stand-in for Google's datatransport runtime (not part of its public API): its shared critical
// sections, under the shortened name the code uses; the kind picks the body. Kind 3 stores an
// event of the DefaultScheduler (g8.a_2) and schedules the upload of its transport context.
package w2;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class a_2 implements SynchronizationGuard.CriticalSection<Object> {
    private final int kind;
    private final Object first;
    private final Object second;
    private final Object third;

    public a_2(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object execute() {
        switch (kind) {
            case 3: {
                g8.a_2 scheduler = (g8.a_2) first;
                TransportContext transportContext = (TransportContext) second;
                scheduler.d.persist(transportContext, (EventInternal) third);
                scheduler.b.schedule(transportContext, 1);
                return null;
            }
            default:
                throw new IllegalStateException("Unknown critical section " + kind);
        }
    }
}

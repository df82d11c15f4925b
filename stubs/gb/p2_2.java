// Stands in for the Play services measurement library's internal install referrer handler (not
// public API): the measurement service it belongs to, with that service's logger and scheduler.
package gb;

public final class p2_2 {
    public final Host a;

    public p2_2(Host host) {
        this.a = host;
    }

    public static final class Host {
        public final y2_2 i = new y2_2();
        public final Scheduler x = new Scheduler();
    }

    /** Runs the measurement service's work on its own worker thread. */
    public static final class Scheduler {
        private final java.util.concurrent.Executor worker = java.util.concurrent.Executors.newSingleThreadExecutor();

        public void I(Runnable task) {
            worker.execute(task);
        }
    }
}

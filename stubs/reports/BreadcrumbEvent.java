// Stands in for Firebase Crashlytics' task that writes one breadcrumb to the log
// (com.google.firebase.crashlytics.internal.common, not public API).
package reports;

public final class BreadcrumbEvent implements Runnable {
    public final BreadcrumbRecorder recorder;
    public final long timestamp;
    public final String message;

    public BreadcrumbEvent(BreadcrumbRecorder recorder, long timestamp, String message) {
        this.recorder = recorder;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public final void run() {
        synchronized (recorder.log) {
            // Held in memory with no limit; Crashlytics writes breadcrumbs to a size-capped log
            // file.
            recorder.log.add(timestamp + " " + message);
        }
    }
}

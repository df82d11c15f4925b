// Stands in for Firebase Crashlytics' task that records an uncaught exception
// (com.google.firebase.crashlytics.internal.common, not public API); the stand-in keeps the crash
// and writes it to the breadcrumb log instead of sending a report.
package reports;

import crash.CrashContext;

public final class UncaughtExceptionEvent implements Runnable {
    public final BreadcrumbRecorder recorder;
    public final long timestamp;
    public final Throwable throwable;
    public final Thread thread;
    public final CrashContext settings;

    public UncaughtExceptionEvent(BreadcrumbRecorder recorder, long timestamp, Throwable throwable, Thread thread, CrashContext settings) {
        this.recorder = recorder;
        this.timestamp = timestamp;
        this.throwable = throwable;
        this.thread = thread;
        this.settings = settings;
    }

    @Override
    public final void run() {
        synchronized (recorder.crashes) {
            recorder.crashes.add(throwable);
        }
        synchronized (recorder.log) {
            recorder.log.add(timestamp + " crash on " + thread.getName() + ": " + throwable);
        }
    }
}

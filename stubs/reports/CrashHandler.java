// Stands in for Firebase Crashlytics' core (com.google.firebase.crashlytics.internal.common,
// not public API) as far as the code uses it: its start time and its controller.
package reports;

public final class CrashHandler {
    public final long startTime;
    public final BreadcrumbRecorder recorder;

    public CrashHandler(long startTime, BreadcrumbRecorder recorder) {
        this.startTime = startTime;
        this.recorder = recorder;
    }
}

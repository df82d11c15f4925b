// Stands in for Firebase Crashlytics' controller (com.google.firebase.crashlytics.internal.common,
// not public API) as far as the code uses it: it keeps the breadcrumb log and the recorded crashes,
// written on its worker.
package reports;

import java.util.ArrayList;
import java.util.List;

public final class BreadcrumbRecorder {
    public final BackgroundWorker worker = new BackgroundWorker();
    public final List<String> log = new ArrayList<>();
    public final List<Throwable> crashes = new ArrayList<>();
}

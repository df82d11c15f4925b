// Stands in for Firebase Crashlytics' breadcrumb handler (com.google.firebase.crashlytics.internal,
// not public API): hands breadcrumbs to the core.
package reports;

public final class BreadcrumbHandler {
    public final CrashHandler core;

    public BreadcrumbHandler(CrashHandler core) {
        this.core = core;
    }
}

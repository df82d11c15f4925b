// Stands in for an internal interface of Firebase Crashlytics (its breadcrumb source,
// com.google.firebase.crashlytics.internal.breadcrumbs, not public API): takes the handler that
// breadcrumbs go to.
package breadcrumbs;

import reports.BreadcrumbHandler;

public interface Observer {
    void registerHandler(BreadcrumbHandler handler);
}

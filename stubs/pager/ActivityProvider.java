// Stand-in for Airship (not served): the pager part of its layout reporting data (PagerData, com.urbanairship.android.layout.reporting), under the shortened name the app's in-app reporting
// event (app/reporting/event/ResolutionEvent) uses. Only the members it reads.
package pager;

public final class ActivityProvider {
    public final Object identifier;
    public final int pageIndex;
    public final Object pageIdentifier;
    public final int count;
    public final boolean completed;

    public ActivityProvider(Object identifier, int pageIndex, Object pageIdentifier, int count, boolean completed) {
        this.identifier = identifier;
        this.pageIndex = pageIndex;
        this.pageIdentifier = pageIdentifier;
        this.count = count;
        this.completed = completed;
    }
}

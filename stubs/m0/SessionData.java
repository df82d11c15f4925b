// Stands in for firebase-crashlytics' internal settings of a session (Settings.SessionData): how
// many custom exception events a session keeps and how many complete sessions are kept.
package m0;

public final class SessionData {
    public final int maxCustomExceptionEvents;
    public final int maxCompleteSessionsCount;

    public SessionData(int maxCustomExceptionEvents, int maxCompleteSessionsCount) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
        this.maxCompleteSessionsCount = maxCompleteSessionsCount;
    }
}

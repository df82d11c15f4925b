package app.events;

public interface CompletionCallback {
    /**
     * Receives the number of events handled when work finishes.
     */
    void onComplete(long eventCount);
}

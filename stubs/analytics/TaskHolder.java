// Stands in for an internal class of Google's SDKs (obfuscated, not public API) that holds the
// task completion source a continuation completes.
package analytics;

public final class TaskHolder {
    public final Object source;

    public TaskHolder(Object source) {
        this.source = source;
    }
}

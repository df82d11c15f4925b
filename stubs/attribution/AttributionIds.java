// Stand-in for facebook-core's AttributionIdentifiers (com.facebook.internal, not public API), under
// the name the shared runnable (app/tasks/RunnableAction) uses.
package attribution;

public final class AttributionIds {
    public final String attributionId;
    public final String packageName;

    public AttributionIds(String attributionId, String packageName) {
        this.attributionId = attributionId;
        this.packageName = packageName;
    }
}

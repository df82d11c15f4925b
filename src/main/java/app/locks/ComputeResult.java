/*
 * FlowListenerAdapter returns value at once when fallThrough is false; when it is true, value is
 * ignored and the computation runs again.
 */
package app.locks;

/**
 * What a lazy value yields when its computation is re-entered: a value, or a fall-through that
 * lets the computation run again.
 */
public final class ComputeResult {
    public final Object value;
    public final boolean fallThrough;

    public ComputeResult(Object value, boolean fallThrough) {
        this.value = value;
        this.fallThrough = fallThrough;
    }
}

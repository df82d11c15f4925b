/*
 * FlowListenerAdapter calls lock before its slow path and unlock in a finally.
 */
package app.locks;

/**
 * The lock a {@link RegionSelector} guards its values with.
 */
public interface OverlayCancelListener {
    void lock();

    void unlock();
}

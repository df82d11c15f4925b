/*
 * Two forms of cancel; the second also says whether running work may be interrupted.
 */
package app.airship.util;

/**
 * Work that can be stopped before it runs; both calls return whether this call cancelled it.
 */
public interface Cancellable {
    boolean cancel();

    boolean cancel(boolean mayInterruptIfRunning);
}

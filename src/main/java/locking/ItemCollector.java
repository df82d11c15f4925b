/*
 * Converts a failure from a lazy computation into the exception its caller throws. DEFAULT never
 * returns normally; every path throws.
 */
package locking;

/**
 * Decides what a failed lazy computation throws to its caller.
 */
public interface ItemCollector {
    /** Rethrows the failure as it is. */
    ItemCollector DEFAULT = throwable -> {
        if (throwable instanceof RuntimeException) {
            throw (RuntimeException) throwable;
        }
        if (throwable instanceof Error) {
            throw (Error) throwable;
        }
        // Checked throwables cannot be rethrown bare, so they are wrapped with the original as the
        // cause.
        throw new RuntimeException(throwable);
    };

    RuntimeException handleException(Throwable throwable);
}

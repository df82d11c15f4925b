/*
 * Holds one immutable int, kind, set by the constructor.
 */
package jobs;

/**
 * Shared constant objects of several types, told apart by kind.
 */
public final class JobTracker {
    public final int kind;

    public JobTracker(int kind) {
        this.kind = kind;
    }
}

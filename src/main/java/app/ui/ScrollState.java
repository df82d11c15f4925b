/*
 * Pairs a run's status with its value; toResultValue hides the value of failed runs.
 */
package app.ui;

/**
 * The result of a run action: its status (2 rejected arguments, 3 not found, 4 failed) and its
 * value, which is the exception when it failed.
 */
public final class ScrollState {
    public final Object value;
    public final int status;

    public ScrollState(Object value, int status) {
        this.value = value;
        this.status = status;
    }

    /** The value handed back to the page; a failed run gives none. */
    public final Object toResultValue() {
        // Status 4 gives null, so the exception never reaches the page; statuses 2 and 3 still
        // return their value.
        return status == 4 ? null : value;
    }
}

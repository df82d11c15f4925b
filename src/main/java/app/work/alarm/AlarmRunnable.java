/*
 * A Runnable that, when run, calls its callback's stopWork; kind is read only by the switch, and
 * every value, 3 or any other, takes that same branch.
 */
package app.work.alarm;

/**
 * A step of an {@link AlarmCallback} posted to its executor; kind says which step. Kind 3 is the
 * time limit being reached, which stops the work.
 */
public final class AlarmRunnable implements Runnable {
    public final AlarmCallback callback;
    public final int kind;

    public AlarmRunnable(AlarmCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
            default:
                callback.stopWork();
        }
    }
}

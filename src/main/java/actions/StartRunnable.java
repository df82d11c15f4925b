/*
 * Runs a start step chosen by kind. Every kind, 1 included, sets the owner's thread-local flag to
 * true on the thread that runs it. So it must run on the executor thread it is meant to mark.
 */
package actions;

import app.work.model.CompositeHelper;

/**
 * A start step run on an executor, told apart by kind. Kind 1 marks the worker thread of a
 * CompositeHelper's executor layout, by setting its thread-local flag on that thread.
 */
public final class StartRunnable implements Runnable {
    public final CompositeHelper owner;
    public final int kind;

    public StartRunnable(CompositeHelper owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
            default:
                ((ThreadLocal) owner.fourth).set(Boolean.TRUE);
        }
    }
}

/*
 * Holds the resources tied to one subscription and disposes them along with itself. Kind 0 keeps a
 * list that add() grows and disposeAll() empties, while kind 1 keeps one resource that replace()
 * swaps. Any kind other than 1 starts with an empty list. Once the container is disposed, add()
 * and replace() dispose whatever they are given instead of storing it.
 */
package app.reactive;

import java.util.ArrayList;
import java.util.List;

public final class DisposableContainer extends TaskCompletionSource {
    /**
     * A List for list kinds and a single TaskCompletionSource for kind 1; for kind 1 it is cleared
     * to null on dispose.
     */
    public Object resources;
    public final int kind;

    // Kind 1 holds a single replaceable resource; other kinds hold a list of resources.
    public DisposableContainer(int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.resources = new ArrayList<TaskCompletionSource>();
        }
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0 -> {
                this.disposeAll();
            }
            default -> {
                synchronized (this) {
                    // Read before the field is cleared, so the held resource is still disposed
                    // after the container drops it.
                    TaskCompletionSource target = (TaskCompletionSource) this.resources;
                    if (!super.isDisposed()) {
                        super.dispose();
                        this.resources = null;
                    }
                    if (target != null) {
                        target.dispose();
                    }
                }
            }
        }
    }

    private synchronized void disposeAll() {
        // The loop walks a copy because each resource is removed from the live list inside it.
        List<TaskCompletionSource> resourcesCopy = new ArrayList<>((List<TaskCompletionSource>) this.resources);
        for (TaskCompletionSource resource : resourcesCopy) {
            resource.dispose();
            ((List<TaskCompletionSource>) this.resources).remove(resource);
        }
        super.dispose();
    }

    public final synchronized void replace(TaskCompletionSource resource) {
        if (!isDisposed()) {
            this.resources = resource;
        } else {
            resource.dispose();
        }
    }

    public final synchronized void add(TaskCompletionSource disposable) {
        // An already disposed resource is never stored.
        if (disposable.isDisposed()) return;
        if (!isDisposed()) {
            ((List<TaskCompletionSource>) resources).add(disposable);
        } else {
            disposable.dispose();
        }
    }

}

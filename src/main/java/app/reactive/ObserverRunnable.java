/*
 * Deferred task run on a scheduler. Kind 0 treats the observer as a DisposingObserver and passes
 * the value downstream unless that observer's container has been disposed. Other kinds treat the
 * observer as a SubscriberList and remove the value from its subscribers.
 */
package app.reactive;

public final class ObserverRunnable implements Runnable{
    public final Object value;
    public final TaskFunction observer;

    public final int kind;

    public ObserverRunnable(TaskFunction observer, Object value, int kind) {
        this.kind = kind;
        this.observer = observer;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                DisposingObserver dis = (DisposingObserver) observer;
                if (!dis.container.isDisposed()) {
                    dis.downstream.onNext(value);
                }
            }
            default -> {
                SubscriberList list = (SubscriberList) observer;
                boolean hasItems;
                synchronized (list) {
                    // The size check and the removal run under the list's lock, so no other locked
                    // update can slip between them.
                    hasItems = list.subscribers.size() > 0;

                    if (hasItems) {
                        ((SubscriberList)observer).subscribers.remove((TaskFunction) value);
                    }
                }
            }
        }
    }
}

/*
 * Passes every onNext and onComplete on to the subscribers registered at that moment; subscribe
 * adds one.
 */
package app.reactive;

import java.util.ArrayList;
import java.util.List;

/**
 * A stream that is also an observer: what it is told it passes on to every current subscriber.
 * Disposing a subscription removes that subscriber.
 */
public class SubscriberList extends Lazy implements TaskFunction {
    public final List<TaskFunction> subscribers = new ArrayList<>();

    public SubscriberList() {
        super(null);
    }

    @Override
    public TaskCompletionSource subscribe(TaskFunction observer) {
        // Uses the same lock as snapshot, so an add and a copy never interleave.
        synchronized (this) {
            subscribers.add(observer);
        }
        return new TaskCompletionSource(new ObserverRunnable(this, observer, 1));
    }

    @Override
    public void onNext(Object value) {
        // Iterates over a copy, so a subscriber added during delivery does not disturb the loop
        // and only gets later values.
        for (TaskFunction subscriber : snapshot()) {
            subscriber.onNext(value);
        }
    }

    @Override
    public void onComplete() {
        for (TaskFunction subscriber : snapshot()) {
            subscriber.onComplete();
        }
    }

    private synchronized List<TaskFunction> snapshot() {
        return new ArrayList<>(subscribers);
    }
}

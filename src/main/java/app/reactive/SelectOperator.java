/*
 * Operator whose behaviour depends on kind. Kind 0 joins this source and the Lazy held in state
 * into one JoinObserver. It collects both subscriptions in a single container, so disposing that
 * container stops both. Kind 1 turns each value into just or empty through a Predicate, and other
 * kinds suppress consecutive duplicates using a LastValueHolder.
 */
package app.reactive;

import androidx.lifecycle.LastValueHolder;
import app.airship.util.Predicate;

public final class SelectOperator implements TaskCallback {
    public final Lazy source;
    public final Object state;

    public final int kind;

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0 -> {
                TaskFunction downstream = (TaskFunction) input;
                // Shared by both subscriptions and starting at 0, so JoinObserver completes
                // downstream on the second completion.
                java.util.concurrent.atomic.AtomicInteger remaining = new java.util.concurrent.atomic.AtomicInteger(0);
                DisposableContainer disposable = new DisposableContainer(0);
                JoinObserver observer = new JoinObserver(downstream, remaining);
                disposable.add(this.source.subscribe(observer));
                disposable.add(((Lazy) this.state).subscribe(observer));
                return disposable;
            }
            case 1 -> {
                return this.select(input);
            }
            default -> {
                return this.select(input);
            }
        }
    }

    public SelectOperator(Lazy source, Object state, int kind) {
        this.kind = kind;
        this.source = source;
        this.state = state;
    }

    // Kind 1 filters by predicate; other kinds drop a value equal to the previous one.
    public final Lazy select(Object value) {
        int kind = this.kind;
        Object state = this.state;
        switch (kind) {
            case 1 -> {
                // The predicate's verdict decides between emitting the value once or emitting
                // nothing.
                return ((Predicate) state).apply(value) ? Lazy.just(value) : Lazy.empty();
            }
            default -> {
                LastValueHolder filterState = (LastValueHolder) state;
                Object previousOrNull = filterState.lastValue;
                Lazy result = null;
                // Example: a, a, b gives just(a), empty, just(b). With no previous value the first
                // one always passes. equals is called on value, so value must not be null once a
                // previous value exists.
                if (previousOrNull != null && value.equals(previousOrNull)) {
                    result = Lazy.empty();
                } else {
                    filterState.lastValue = value;
                    result = Lazy.just(value);
                }
                return result;
            }
        }
    }
}

/*
 * A minimal observable that wraps a TaskCallback; subscribing passes the observer to that callback
 * and returns its disposable handle. The factory methods build empty and single-value sources.
 * lift chains a mapper through two MaybeWrapper layers into a PreferenceDao source. subscribeOn
 * moves subscription onto a scheduler through SubscribeMapper.
 */
package app.reactive;

import app.bridge.DelegatingAdapter;
import callbacks.EmptyCallback;
import app.airship.util.PreferenceDao;

import java.lang.ref.WeakReference;

public class Lazy {
    public final TaskCallback source;

    public Lazy(TaskCallback source) {
        this.source = source;
    }

    public static Lazy empty() {
        TaskCallback emptyTc = new EmptyCallback(21);
        return new Lazy(emptyTc);
    }

    public static Lazy just(Object value) {
        TaskCallback justCallback = new DelegatingAdapter(value, 24);
        return new Lazy(justCallback);
    }

    public final Lazy lift(TaskCallback maybeWrapper) {
        MaybeWrapper wrapper = new MaybeWrapper(maybeWrapper, 1);
        // The outer kind 0 layer returns the Lazy made by the inner kind 1 layer, so each input x
        // becomes just(mapper(x)).
        MaybeWrapper finalWrapper = new MaybeWrapper(wrapper, 0);
        WeakReference reference = new WeakReference<>(this);
        DisposableContainer disposable = new DisposableContainer(0);

        PreferenceDao preference = new PreferenceDao(this, disposable, reference, finalWrapper);
        return new Lazy(preference);
    }

    public final Lazy subscribeOn(DelegatingAdapter scheduler) {
        SubscribeMapper subOn = new SubscribeMapper(this, scheduler, 0);
        return new Lazy(subOn);
    }

    public TaskCompletionSource subscribe(TaskFunction function) {
        TaskCallback callBack = this.source;
        // Without a source, the result is a fresh handle that has no action and is not yet
        // disposed.
        if (callBack != null) {
            return (TaskCompletionSource) callBack.apply(function);
        }
        return new TaskCompletionSource();
    }
}

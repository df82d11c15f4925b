/*
 * Lets a wrapping callback reuse the cancel and failure handling of another callback. The delegate
 * may have any response type, because only those two calls are passed on.
 */
package com.prirovan.connector.sdk.remoting;

/**
 * A callback that hands cancel and failure on to the callback it wraps; the subclass decides what
 * a success does.
 */
public abstract class WebServiceDelegateCallback<T> implements WebServiceCallback<T> {

    private final WebServiceCallback<?> delegate;

    public WebServiceDelegateCallback(WebServiceCallback<?> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onCancel() {
        // With a null delegate, cancel and failure do nothing.
        if (delegate != null) {
            delegate.onCancel();
        }
    }

    @Override
    public void onFailure(Exception e) {
        if (delegate != null) {
            delegate.onFailure(e);
        }
    }
}

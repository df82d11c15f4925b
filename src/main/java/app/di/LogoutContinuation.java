package app.di;

import ij.e_2;
import kj.d_2;

/**
 * Suspension state for logout; result holds the value delivered on resume.
 */
public final class LogoutContinuation extends d_2 {
    public JsAction owner;
    public int label;
    public final JsAction repository;
    public Object result;

    public LogoutContinuation(JsAction repository, e_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption for logout.
        this.label |= Integer.MIN_VALUE;
        return this.repository.logout(this);
    }
}

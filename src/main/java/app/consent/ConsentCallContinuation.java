/*
 * Keeps the suspended state of ConsentManagerController's consent flow: the fields hold the
 * callback, config, consent string, context, manager, user and state between suspensions, and
 * invokeSuspend resumes the flow by calling startConsentFlow again with this object.
 */
package app.consent;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ch.nzz.vamp.data.model.General;
import ch.nzz.vamp.data.model.User;

import kotlin.jvm.functions.Function1;

public final class ConsentCallContinuation extends ContinuationImpl {
    public Function1 callback;
    public General.ConsentManagerConfig config;
    public String consentString;
    public Object result;
    public int state;
    public final ConsentManagerController controller;
    public Context context;
    public ConsentManagerController consentManager;
    public User user;

    public ConsentCallContinuation(ConsentManagerController controller, Continuation completion) {
        super(completion);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is ORed into state and the lower bits are kept, e.g. state 1 becomes
        // 0x80000001.
        this.state = this.state | Integer.MIN_VALUE;
        return this.controller.startConsentFlow(null, null, null, this);
    }
}

/*
 * Reacts to the consent web view closing in one of two ways, chosen by kind: kind 0 runs a
 * no-argument action and then clears the owner's closeCallback, while any other kind calls a
 * one-argument action with false and then forwards the close to the owner's closeCallback if one
 * is set.
 */
package app.consent;

import kotlin.Function;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import net.consentmanager.sdk.common.callbacks.OnCloseCallback;

public final class ConsentCloseCallback implements OnCloseCallback {
    // Selects which close reaction this instance performs.
    public final int kind;
    /**
     * Must be a Function0 for kind 0 and a Function1 otherwise, or the cast on close throws
     * ClassCastException.
     */
    public final Function action;
    public final ConsentManagerController owner;

    public ConsentCloseCallback(Function action, ConsentManagerController owner, int kind) {
        this.kind = kind;
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onWebViewClosed() {
        switch (this.kind) {
            case 0:
                ((Function0) this.action).invoke();
                this.owner.closeCallback = null;
                break;
            default:
                ((Function1) this.action).invoke(false);
                OnCloseCallback callback = this.owner.closeCallback;
                if (callback != null) {
                    callback.onWebViewClosed();
                }
        }
    }
}

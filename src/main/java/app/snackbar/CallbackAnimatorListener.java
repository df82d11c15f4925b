/*
 * Forwards a single animator event to the stored callback, which receives the Animator. Kind 0
 * fires it when the animation ends, and any other kind fires it when the animation starts.
 */
package app.snackbar;

import android.animation.Animator;

import kotlin.jvm.functions.Function1;

public final class CallbackAnimatorListener implements Animator.AnimatorListener {
    public final int kind;
    public final Function1 callback;

    public CallbackAnimatorListener(int i, Function1 function1) {
        this.kind = i;
        this.callback = function1;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                // Cancellation is ignored here, but Android calls onAnimationEnd after
                // onAnimationCancel, so a cancelled animation still triggers kind 0.
                this.callback.invoke(animator);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                return;
            default:
                this.callback.invoke(animator);
                return;
        }
    }
}

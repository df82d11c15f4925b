/*
 * Animator listener with two modes chosen by kind. With kind 0 the target is a
 * SubscriptionFragment whose animatedView is hidden when the animation ends. With any other kind
 * the target is a CompletableDeferred, completed with null at the end, which resumes any coroutine
 * awaiting it.
 */
package app.subscription;

import android.animation.Animator;
import android.view.View;

import app.ui.binding.SubscriptionFragmentBinding;

import ch.nzz.vamp.subscription.SubscriptionFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CompletableDeferred;

public final class AnimationEndListener implements Animator.AnimatorListener {
    public final int kind;
    public final Object target;

    public AnimationEndListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // The start, repeat and cancel callbacks do nothing but this null check, and only in mode
        // 0.
        if (this.kind == 0) {
            Intrinsics.checkNotNullParameter(animator, "animator");
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int kind = this.kind;
        Object obj = this.target;
        // The cast depends on kind, so the target passed to the constructor must match it; a wrong
        // pairing throws ClassCastException here.
        if (kind != 0) {
            ((CompletableDeferred) obj).complete(null);
            return;
        }
        Intrinsics.checkNotNullParameter(animator, "animator");
        SubscriptionFragmentBinding binding = ((SubscriptionFragment) obj).getBinding();
        // A null binding skips the hiding instead of throwing.
        View view = binding != null ? binding.animatedView : null;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        if (this.kind == 0) {
            Intrinsics.checkNotNullParameter(animator, "animator");
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        if (this.kind == 0) {
            Intrinsics.checkNotNullParameter(animator, "animator");
        }
    }
}

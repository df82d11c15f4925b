package app.subscription;

import androidx.lifecycle.s0_2;

import androidx.activity.result.a_2;
import androidx.activity.result.b_2;

import app.feedback.FeedbackDialogFragment;

import ch.nzz.vamp.subscription.DoubleSubscriptionFragment;
import ch.nzz.vamp.subscription.SubscriptionFragment;
import ch.nzz.vamp.views.BottomBarArticle;

import kotlin.jvm.functions.Function1;

import reflection.DelegatedProperty;

import results.ResultFragment;

import runtime.Intrinsics;

/**
 * Adapts one Function1 to both the LiveData observer callback j and the activity result callback
 * d.
 */
public final class ResultCallbackWrapper implements s0_2, b_2 {
    public final Function1 callback;
    /**
     * kind only picks a switch branch. Every branch calls callback with the same value, so values
     * 0 through 9 and any other all behave the same.
     */
    public final int kind;

    public ResultCallbackWrapper(int kind, Function1 function1) {
        this.kind = kind;
        this.callback = function1;
    }

    @Override // androidx.activity.result.b_2
    public final void d(Object obj) {
        // The cast to a_2 throws ClassCastException if the result delivered has any other type.
        a_2 result = (a_2) obj;
        int defaultValue = ResultFragment.DEFAULT_VALUE;
        Function1 callback = this.callback;
        // callback is final and set in the constructor, so this check fails only when a null
        // function was passed in.
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(result);
    }

    @Override // androidx.lifecycle.s0_2
    public final void j(Object obj) {
        // The static field read in each branch is never used. It only touches the owning class,
        // and the only difference between branches is which class that is.
        switch (this.kind) {
            case 0: {
                int defaultIndex = DoubleSubscriptionFragment.DEFAULT_INDEX;
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 1: {
                int defaultIndex = DoubleSubscriptionFragment.DEFAULT_INDEX;
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 2: {
                int defaultIndex = DoubleSubscriptionFragment.DEFAULT_INDEX;
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 3: {
                int defaultFlags = SubscriptionFragment.DEFAULT_FLAGS;
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 4: {
                int defaultFlags = SubscriptionFragment.DEFAULT_FLAGS;
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 5: {
                int defaultFlags = SubscriptionFragment.DEFAULT_FLAGS;
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 6: {
                int defaultFlags = SubscriptionFragment.DEFAULT_FLAGS;
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 7: {
                DelegatedProperty[] delegatedProperties = BottomBarArticle.delegatedProperties;
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 8: {
                DelegatedProperty[] delegatedProperties = BottomBarArticle.delegatedProperties;
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 9: {
                int defaultIndex = FeedbackDialogFragment.DEFAULT_INDEX;
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            default: {
                int defaultIndex = FeedbackDialogFragment.DEFAULT_INDEX;
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
        }
    }
}

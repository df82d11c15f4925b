/*
 * Lets one Function1 serve as either a LiveData observer or an activity result callback.
 * onActivityResult casts the value to ActivityResult and passes it on. onChanged switches on kind,
 * yet every branch does the same thing: it checks the callback and invokes it with the observed
 * value unchanged. So, as written, behaviour never depends on kind.
 */
package app.subscription;

import androidx.lifecycle.Observer;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.feedback.FeedbackDialogFragment;

import ch.nzz.vamp.subscription.DoubleSubscriptionFragment;
import ch.nzz.vamp.subscription.SubscriptionFragment;
import ch.nzz.vamp.views.BottomBarArticle;

import kotlin.jvm.functions.Function1;

import kotlin.reflect.KProperty;

import ch.nzz.vamp.login.LoginFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts one Function1 to both the LiveData observer callback onChanged and the activity result
 * callback onActivityResult.
 */
public final class ResultCallbackWrapper implements Observer, ActivityResultCallback {
    /**
     * Receives the observed value or the ActivityResult; whatever it returns is discarded.
     */
    public final Function1 callback;
    /**
     * Only read by onChanged; onActivityResult ignores it.
     */
    public final int kind;

    public ResultCallbackWrapper(int kind, Function1 function1) {
        this.kind = kind;
        this.callback = function1;
    }

    /**
     * Ignores kind, so every wrapper forwards activity results the same way.
     */
    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Throws ClassCastException if the wrapper is registered for a contract whose output is
        // not an ActivityResult.
        ActivityResult result = (ActivityResult) obj;
        int defaultValue = LoginFragment.DEFAULT_VALUE;
        Function1 callback = this.callback;
        // Fails fast with a Kotlin null-check exception if the wrapper was built with a null
        // callback, before anything is invoked.
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(result);
    }

    /**
     * Called by LiveData on each delivered change, with the new value as obj.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Cases 0 to 9 are listed one by one. Any other value, such as 12 or -1, falls to default,
        // which again invokes the callback with obj.
        switch (this.kind) {
            case 0: {
                int defaultIndex = DoubleSubscriptionFragment.DEFAULT_INDEX;
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // A null value posted to the LiveData reaches the callback as null; nothing here
                // filters it.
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
                KProperty[] delegatedProperties = BottomBarArticle.delegatedProperties;
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 8: {
                KProperty[] delegatedProperties = BottomBarArticle.delegatedProperties;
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
            // Default also serves kind 10 and above, so a new kind that needs different handling
            // needs its own case before this one.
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

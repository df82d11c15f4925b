/*
 * Makes two SubscriptionViews behave as a single choice. Kind 0 checks listContainer and unchecks
 * secondaryList, and any other kind does the reverse. Because both listeners act on the same
 * binding, a click leaves only the chosen view checked.
 */
package app.subscription;

import android.view.View;

import app.ui.binding.SubscriptionBinding;

import ch.nzz.vamp.subscription.DoubleSubscriptionFragment;
import ch.nzz.vamp.views.SubscriptionView;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final SubscriptionBinding binding;

    public SubscriptionToggleClickListener(SubscriptionBinding subscriptionBinding, int kind) {
        this.kind = kind;
        this.binding = subscriptionBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        SubscriptionBinding subscriptionBinding = this.binding;
        // Only 0 selects the first option; every other value selects the second.
        switch (kind) {
            case 0: {
                int defaultIndex = DoubleSubscriptionFragment.DEFAULT_INDEX;
                // The listContainer and secondaryList fields are cast to SubscriptionView below,
                // so another view type there would throw ClassCastException.
                Intrinsics.checkNotNullParameter(subscriptionBinding, "$this_apply");
                ((SubscriptionView) subscriptionBinding.listContainer).setChecked(true);
                ((SubscriptionView) subscriptionBinding.secondaryList).setChecked(false);
                return;
            }
            default: {
                int defaultIndex = DoubleSubscriptionFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(subscriptionBinding, "$this_apply");
                ((SubscriptionView) subscriptionBinding.secondaryList).setChecked(true);
                ((SubscriptionView) subscriptionBinding.listContainer).setChecked(false);
                return;
            }
        }
    }
}

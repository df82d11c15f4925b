/*
 * Handles two buttons of the subscription screen, with kind choosing the action. Kind 0 records
 * the subscription button tap and, when the fragment has a SKU, starts a purchase for it on the
 * fragment's activity. Any other kind acts as back, handing the press to the activity's
 * OnBackPressedDispatcher.
 */
package app.subscription;

import android.view.View;

import androidx.activity.OnBackPressedDispatcher;

import androidx.fragment.app.FragmentActivity;

import app.tracking.TrackingManager;
import app.tracking.TrackingManager2;

import ch.nzz.vamp.subscription.SubscriptionFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final SubscriptionFragment fragment;

    public SubscriptionFragmentClickListener(SubscriptionFragment subscriptionFragment, int kind) {
        this.kind = kind;
        this.fragment = subscriptionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        SubscriptionFragment subscriptionFragment = this.fragment;
        switch (kind) {
            case 0: {
                int defaultFlags = SubscriptionFragment.DEFAULT_FLAGS;
                // Tracking happens before the SKU check, so every tap is counted.
                Intrinsics.checkNotNullParameter(subscriptionFragment, "this$0");
                ((TrackingManager2) ((TrackingManager) subscriptionFragment.getTrackingManager())).trackSubscriptionButton();
                // With a null SKU the tap is still tracked but no purchase starts.
                String sku = subscriptionFragment.getSku();
                if (sku != null) {
                    SubscriptionViewModel subscriptionViewModel = (SubscriptionViewModel) subscriptionFragment.getSubscriptionViewModel();
                    FragmentActivity requireActivity = subscriptionFragment.requireActivity();
                    // requireActivity() throws if the fragment is not attached, so a purchase is
                    // only ever started from an attached fragment.
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                    subscriptionViewModel.startPurchase(requireActivity, sku);
                    return;
                }
                return;
            }
            default: {
                int defaultFlags = SubscriptionFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(subscriptionFragment, "this$0");
                FragmentActivity activity = subscriptionFragment.getActivity();
                OnBackPressedDispatcher onBackPressedDispatcher;
                // A fragment with no activity drops the back press instead of throwing.
                if (activity == null || (onBackPressedDispatcher = activity.getOnBackPressedDispatcher()) == null) {
                    return;
                }
                onBackPressedDispatcher.onBackPressed();
                return;
            }
        }
    }
}

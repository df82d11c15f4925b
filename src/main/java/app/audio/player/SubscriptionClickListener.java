/*
 * Click handler whose action code picks a subscription-screen routine. Code 0 does nothing. Code 1
 * hands the clicked view to PLYSubscriptionsFragment.y, and every other code hands it to
 * PLYSubscriptionsTvFragment.w.
 */
package app.audio.player;

import android.view.View;

import io.fenteno.views.subscriptions.PLYSubscriptionsFragment;
import io.fenteno.views.subscriptions.tv.PLYSubscriptionsTvFragment;

public final class SubscriptionClickListener implements View.OnClickListener {
    public final int action;

    public SubscriptionClickListener(final int action) {
        this.action = action;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                final int initial_INDEX = AudioPlayerBigFragment.INITIAL_INDEX;
                break;
            }
            case 1: {
                PLYSubscriptionsFragment.y(view);
                break;
            }
            default: {
                PLYSubscriptionsTvFragment.w(view);
                break;
            }
        }
    }
}

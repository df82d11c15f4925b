/*
 * Dispatches a click by kind, using three untyped slots whose meaning depends on that kind. Kind 0
 * opens an overlay action's link and then dismisses the overlay. Kind 1 and any other value pass
 * the slots and the clicked view to static handlers on the subscription detail fragments. Each
 * slot must hold the type its branch casts to, or the cast throws a ClassCastException.
 */
package app.snackbar;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import ch.nzz.vamp.data.model.SemiDisruptiveAction;

import io.fenteno.models.PLYPlan;
import io.fenteno.views.subscriptions.PLYSubscriptionDetailFragment;
import io.fenteno.views.subscriptions.tv.PLYSubscriptionDetailTvFragment;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiActionClickListener(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        // The locals run opposite to the field order: obj3 is first, obj2 is second and obj is
        // third, which matters when reading the casts below.
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (i) {
            case 0:
                SemiDisruptiveAction semiDisruptiveAction = (SemiDisruptiveAction) obj3;
                Button button = (Button) obj2;
                SemiDisruptiveOverlayFragment semiDisruptiveOverlayFragment = (SemiDisruptiveOverlayFragment) obj;
                String str = SemiDisruptiveOverlayFragment.TAG;
                // Logs the link under the VAMP tag, and prints "Link: null" when no action was
                // supplied.
                timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                logger.tag("VAMP");
                logger.d("Link: " + (semiDisruptiveAction != null ? semiDisruptiveAction.getLink() : null));
                // The link goes to jc.b_2.p with the button's context only when both the action
                // and its link are non-null; the overlay is dismissed in every case.
                if (semiDisruptiveAction != null) {
                    String link = semiDisruptiveAction.getLink();
                    if (link != null) {
                        jc.b_2.p(button.getContext(), link);
                    }
                }
                semiDisruptiveOverlayFragment.dismiss();
                return;
            case 1:
                PLYSubscriptionDetailFragment.x((View) obj3, (PLYPlan) obj2, (PLYSubscriptionDetailFragment) obj, view);
                return;
            default:
                PLYSubscriptionDetailTvFragment.DetailAdapter.b((RecyclerView.ViewHolder) obj3, (PLYSubscriptionDetailTvFragment.DetailAdapter) obj2, (PLYPlan) obj, view);
                return;
        }
    }
}

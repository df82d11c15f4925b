/*
 * Runnable that runs one of two deferred actions on a municipality fragment, chosen by mode. Mode
 * 0 removes the fragment from its parent fragment manager with a slide-down exit animation. Any
 * other mode asks the home view model to open the municipality screen with widget tracking.
 * SheetClickListener posts it 200 ms after a tap.
 */
package app.gemeinde;

import municipality.GemeindenFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.data.domain.tracking.MunicipalityTrackingObjectFactory;

import app.actions.HomeViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedAction implements Runnable {
    /**
     * 0 removes the fragment; every other value opens the municipality screen.
     */
    public final int mode;
    public final GemeindenFragment fragment;

    public DelayedAction(GemeindenFragment provider, int mode) {
        this.mode = mode;
        this.fragment = provider;
    }

    @Override
    public void run() {
        int mode = this.mode;
        GemeindenFragment activityProvider = fragment;
        switch (mode) {
            case 0: {
                int classInit = GemeindenFragment.classInit;
                Intrinsics.checkNotNullParameter(activityProvider, "this$0");
                FragmentManager fm = activityProvider.getParentFragmentManager();
                fm.getClass();
                FragmentTransaction transaction = fm.beginTransaction();
                // Enter and exit slide from and to the bottom; the zero pop animations never
                // apply, because this transaction is not added to the back stack.
                transaction.setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom, 0, 0);
                transaction.remove(activityProvider);
                // commit is asynchronous, so the removal takes effect on a later main-thread pass.
                transaction.commit();
                return;
            }
            default: {
                int classInit = GemeindenFragment.classInit;
                Intrinsics.checkNotNullParameter(activityProvider, "this$0");
                // The home view model is shared through the fragment's lazy holder and is created
                // on first access.
                HomeViewModel viewModel = (HomeViewModel) activityProvider.mainViewModel.getValue();
                viewModel.openMunicipality(MunicipalityTrackingObjectFactory.MunicipalityTrackingType.Widget);
            }
        }
    }
}

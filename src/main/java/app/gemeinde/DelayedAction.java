package app.gemeinde;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.data.domain.tracking.MunicipalityTrackingObjectFactory$MunicipalityTrackingType;

import app.actions.MainViewModel;

import runtime.Intrinsics;

/**
 * Runnable posted after a click: mode 0 removes the fragment with a slide-out animation, any other
 * mode records the widget as the opening source.
 */
public final class DelayedAction implements Runnable {
    public final int mode;
    public final ActivityProvider fragment;

    public DelayedAction(ActivityProvider provider, int mode) {
        this.mode = mode;
        this.fragment = provider;
    }

    @Override
    public void run() {
        int mode = this.mode;
        ActivityProvider activityProvider = fragment;
        switch (mode) {
            case 0: {
                int classInit = ActivityProvider.classInit;
                Intrinsics.checkNotNullParameter(activityProvider, "this$0");
                FragmentManager fm = activityProvider.getParentFragmentManager();
                fm.getClass();
                a_2 transaction = new a_2(fm);
                // Slide animations apply to entering and exiting; the pop animations are left at
                // zero.
                transaction.f(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom, 0, 0);
                transaction.l(activityProvider);
                // The removal is committed here; the run happens later, posted from the click, not
                // during the click itself.
                transaction.h();
                return;
            }
            default: {
                int classInit = ActivityProvider.classInit;
                Intrinsics.checkNotNullParameter(activityProvider, "this$0");
                MainViewModel viewModel = (MainViewModel) activityProvider.mainViewModel.getValue();
                viewModel.trackOpeningSource(MunicipalityTrackingObjectFactory$MunicipalityTrackingType.Widget);
            }
        }
    }
}

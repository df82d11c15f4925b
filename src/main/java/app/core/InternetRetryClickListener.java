/*
 * Handles the two buttons of the internet connection error screen, with kind choosing the action.
 * Kind 0 goes back to the previous screen. Any other kind asks the shared HomeViewModel to reload
 * using the ReloadDataEvent from the fragment's arguments, then leaves the error screen with
 * navigateUp.
 */
package app.core;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;


import ch.nzz.vamp.errorshandling.InternetConnectionErrorFragment;
import ch.nzz.vamp.errorshandling.ReloadDataEvent;


import app.actions.HomeViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class InternetRetryClickListener implements View.OnClickListener {
    public final int kind;
    public final InternetConnectionErrorFragment fragment;

    public InternetRetryClickListener(InternetConnectionErrorFragment internetConnectionErrorFragment, int kind) {
        this.kind = kind;
        this.fragment = internetConnectionErrorFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        InternetConnectionErrorFragment internetConnectionErrorFragment = this.fragment;
        // Only 0 is matched; every other value, including negatives, takes the reload path.
        switch (kind) {
            case 0: {
                int defaultValue = InternetConnectionErrorFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(internetConnectionErrorFragment, "this$0");
                internetConnectionErrorFragment.navigateBackToPrevious();
                return;
            }
            default: {
                int defaultValue = InternetConnectionErrorFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(internetConnectionErrorFragment, "this$0");
                HomeViewModel value = (HomeViewModel) internetConnectionErrorFragment.getSharedViewModel();
                // getViewModel() is cast to the argument class here, so it must return
                // InternetConnectionErrorFragmentArgs or this throws ClassCastException.
                ReloadDataEvent reloadDataEvent = ((InternetConnectionErrorFragmentArgs) internetConnectionErrorFragment.getViewModel()).reloadDataEvent;
                value.getClass();
                Intrinsics.checkNotNullParameter(reloadDataEvent, "reloadDataEvent");
                value.reloadData(reloadDataEvent);
                // Runs after reloadData, so the reload is requested before the error screen is
                // left.
                NavHostFragment.findNavController(internetConnectionErrorFragment).navigateUp();
                return;
            }
        }
    }
}

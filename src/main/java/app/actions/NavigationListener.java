/*
 * Handles navigation destination changes for MainActivity, with the int given at construction
 * choosing the behaviour. Kind 0 posts the current lifecycle state as an event and tells the view
 * model a screen opened. On the home or subdepartment destination it also launches
 * OpenPlayerCoroutine. Other kinds just dismiss the view model's dialog.
 */
package app.actions;

import androidx.lifecycle.Lifecycle;

import kotlinx.coroutines.BuildersKt;
import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.MainActivity;
import kotlin.collections.ArraysKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import app.events.ErrorResource;
import androidx.navigation.NavDestination;
import androidx.navigation.NavController;
import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;

public final class NavigationListener implements NavController.OnDestinationChangedListener {
    /**
     * Selects the reaction: 0 runs the full screen-open handling, and every other value runs only
     * the dialog dismissal.
     */
    public final int kind;
    public final MainActivity activity;

    public NavigationListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onDestinationChanged(NavController navigator, NavDestination newDestination, Bundle arguments) {
        switch (kind) {
            case 0:
                int i = MainActivity.initialCode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(navigator, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(newDestination, "newDestination");
                HomeViewModel viewModel = activity.getMainViewModel();
                // The state is read at the moment of navigation and wrapped in a LifecycleEvent
                // inside an ErrorResource before being posted.
                Lifecycle.State state = activity.getLifecycle().getCurrentState();
                viewModel.getEventQueue().postValue(new ErrorResource(new LifecycleEvent(state)));
                // Runs after the event is posted and before the destination check, so it happens
                // for every destination in this branch.
                viewModel.onScreenOpen();
                // Only the home and subdepartment screens start the player coroutine.
                if (ArraysKt.contains(new int[]{R.id.homeFragment, R.id.subdepartmentFragment}, newDestination.getId())) {
                    HomeViewModel mainViewModel = activity.getMainViewModel();
                    mainViewModel.getClass();
                    // viewModelScope ties the launched work to the view model, so it is cancelled
                    // when the view model is cleared.
                    CoroutineScope scope = ViewModelKt.getViewModelScope(mainViewModel);
                    mainViewModel.getCoroutineDispatchers().getClass();
                    // Each change to either destination launches a new OpenPlayerCoroutine on the
                    // IO dispatcher; the lambda ignores the scope and passes only the continuation
                    // to execute.
                    BuildersKt.launch(scope, mainViewModel.getCoroutineDispatchers().getIo(), CoroutineStart.DEFAULT, (s, c) -> new OpenPlayerCoroutine(mainViewModel, activity).execute(c));
                    break;
                }
                break;
            default:
                int i2 = MainActivity.initialCode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(navigator, "<anonymous parameter 0>");
                // Only requires navigator and destination to be non-null, then ignores them.
                Intrinsics.checkNotNullParameter(newDestination, "<anonymous parameter 1>");
                activity.getMainViewModel().dismissDialog();
                break;
        }
    }
}

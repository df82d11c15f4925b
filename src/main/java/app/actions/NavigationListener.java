package app.actions;

import androidx.lifecycle.Lifecycle$State;

import builders.Launcher;
import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.MainActivity;
import collections.ArrayUtils;
import coroutines.CoroutineScope;
import coroutines.DispatcherHolder;
import events.ErrorResource;
import navigation.Destination;
import navigation.DestinationChangeListener;
import navigation.Navigator;
import runtime.Intrinsics;
import scopes.FeatureFlags;

/**
 * The kind tag chooses between two listeners: 0 logs lifecycle and may start the player, and any
 * other value dismisses the open dialog on every navigation.
 */
public final class NavigationListener implements DestinationChangeListener {
    public final int kind;
    public final MainActivity activity;

    public NavigationListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onDestinationChanged(Navigator navigator, Destination newDestination) {
        switch (kind) {
            case 0:
                int i = MainActivity.initialCode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(navigator, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(newDestination, "newDestination");
                MainViewModel viewModel = activity.getMainViewModel();
                Lifecycle$State state = activity.getLifecycle().getCurrentState();
                // The lifecycle event is queued on every destination change, before the
                // destination check, so it is pushed even for screens that do not start the
                // player.
                viewModel.getEventQueue().push(new ErrorResource(new LifecycleEvent(state)));
                // Only the home and subdepartment screens start the player coroutine.
                if (ArrayUtils.contains(new int[]{R.id.homeFragment, R.id.subdepartmentFragment}, newDestination.id)) {
                    MainViewModel mainViewModel = activity.getMainViewModel();
                    mainViewModel.getClass();
                    CoroutineScope scope = FeatureFlags.scopeOf(mainViewModel);
                    mainViewModel.coroutineDispatchers.getClass();
                    // The coroutine runs on the background dispatcher inside the view model scope,
                    // so it is cancelled when the view model is cleared and not when the activity
                    // is.
                    Launcher.launch(scope, DispatcherHolder.background, null, new OpenPlayerCoroutine(mainViewModel, activity, null), 2);
                    break;
                }
                break;
            default:
                int i2 = MainActivity.initialCode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(navigator, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(newDestination, "<anonymous parameter 1>");
                // Any navigation at all closes the dialog, whatever the destination.
                activity.getMainViewModel().dismissDialog();
                break;
        }
    }
}

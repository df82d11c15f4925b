/*
 * Asks the activity's main view model for a refresh each time a fragment resumes or detaches on
 * the FragmentManager these callbacks are registered with.
 */
package app.actions;

import androidx.fragment.app.Fragment;

import ch.nzz.vamp.MainActivity;

public final class FragmentCallbacks extends androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks {
    public final MainActivity activity;

    public FragmentCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFragmentResumed(androidx.fragment.app.FragmentManager fm, Fragment f) {
        // The same call runs for every fragment, whatever its type.
        this.activity.getMainViewModel().requestRefresh();
    }

    @Override
    public final void onFragmentDetached(androidx.fragment.app.FragmentManager fm, Fragment f) {
        this.activity.getMainViewModel().requestRefresh();
    }
}

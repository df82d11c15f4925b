package app.actions;

import androidx.fragment.app.Fragment;

import ch.nzz.vamp.MainActivity;

/**
 * Refreshes the main view model on both fragment lifecycle callbacks this class overrides.
 */
public final class FragmentCallbacks extends androidx.fragment.app.r0_2 {
    public final MainActivity activity;

    public FragmentCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(androidx.fragment.app.x0_2 fm, Fragment f) {
        this.activity.getMainViewModel().refresh();
    }

    @Override
    public final void b(androidx.fragment.app.x0_2 fm, Fragment f) {
        this.activity.getMainViewModel().refresh();
    }
}

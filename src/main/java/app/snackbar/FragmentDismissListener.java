/*
 * Calls trackClose on the SemiDisruptiveOverlayFragment given at construction whenever a dialog is
 * dismissed. It ignores which DialogInterface fired the event.
 */
package app.snackbar;

import android.content.DialogInterface;

public final class FragmentDismissListener implements DialogInterface.OnDismissListener {
    public final SemiDisruptiveOverlayFragment fragment;

    public FragmentDismissListener(SemiDisruptiveOverlayFragment semiDisruptiveOverlayFragment) {
        this.fragment = semiDisruptiveOverlayFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        String str = SemiDisruptiveOverlayFragment.TAG;
        SemiDisruptiveOverlayFragment semiDisruptiveOverlayFragment = this.fragment;
        semiDisruptiveOverlayFragment.trackClose();
    }
}

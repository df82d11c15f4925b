package app.snackbar;

import android.content.DialogInterface;
import android.view.View;

import android.app.Dialog;

/**
 * Kind 0 treats the target as a SemiDisruptiveOverlayFragment and dismisses it; any other kind
 * casts the target to a Dialog and cancels it. The target must match its kind, or the cast throws.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final View.OnCreateContextMenuListener target;

    public DialogCancelListener(View.OnCreateContextMenuListener onCreateContextMenuListener, int i) {
        this.kind = i;
        this.target = onCreateContextMenuListener;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int i = this.kind;
        View.OnCreateContextMenuListener onCreateContextMenuListener = this.target;
        switch (i) {
            case 0:
                // Dismissing the fragment also fires its dismiss listener, which records the
                // close.
                SemiDisruptiveOverlayFragment semiDisruptiveOverlayFragment = (SemiDisruptiveOverlayFragment) onCreateContextMenuListener;
                String str = SemiDisruptiveOverlayFragment.TAG;
                semiDisruptiveOverlayFragment.dismiss();
                return;
            default:
                Dialog dialog = (Dialog) onCreateContextMenuListener;
                dialog.cancel();
                return;
        }
    }
}

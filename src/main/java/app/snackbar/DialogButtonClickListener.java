package app.snackbar;

import android.content.DialogInterface;

import ch.nzz.vamp.views.UpdateAvailableDialog;

import io.fenteno.ext.Fenteno;
import io.fenteno.views.subscriptions.PLYSubscriptionCancellationFragment;

/**
 * Routes a dialog button click by kind: 1 and 2 go to Fenteno handlers, 0 does nothing, and any
 * other value goes to the cancellation fragment.
 */
public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogButtonClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                // Kind 0 reads a constant and returns, so its button click has no effect.
                int i2 = UpdateAvailableDialog.INITIAL_VALUE;
                return;
            case 1:
                Fenteno.a(dialogInterface, i);
                return;
            case 2:
                Fenteno.b(dialogInterface, i);
                return;
            default:
                PLYSubscriptionCancellationFragment.x(dialogInterface, i);
                return;
        }
    }
}

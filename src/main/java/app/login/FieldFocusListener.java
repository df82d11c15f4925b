/*
 * Clears the error on a login field as soon as that field gains focus; for any other kind, it
 * hands focus changes to ReasonAdapter.b with owner as a HolderReason. Kind 0 treats owner as a
 * ToolbarBinding and clears its dividerView, and kind 1 treats it as a DrawerBinding and clears
 * bottomView; in both cases losing focus changes nothing.
 */
package app.login;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.ui.binding.DrawerBinding;
import app.ui.binding.ToolbarBinding;

import ch.nzz.vamp.login.LoginMailCheckStepFragment;
import ch.nzz.vamp.login.LoginPasswordStepFragment;
import ch.nzz.vamp.views.NZZTextInputLayout;

import io.fenteno.views.subscriptions.tv.PLYSubscriptionCancellationTvFragment;

public final class FieldFocusListener implements View.OnFocusChangeListener {
    // Selects which screen's field this listener serves.
    public final int kind;
    /**
     * Typed Object because the default kind's owner is a HolderReason, not a binding; the cast for
     * each kind throws if owner and kind don't match.
     */
    public final Object owner;

    public FieldFocusListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                ToolbarBinding mailBinding = (ToolbarBinding) this.owner;
                int mailDefault = LoginMailCheckStepFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mailBinding, "$this_apply");
                if (hasFocus) {
                    ((NZZTextInputLayout) mailBinding.dividerView).clearError();
                }
                break;
            case 1:
                DrawerBinding passwordBinding = (DrawerBinding) this.owner;
                int passwordDefault = LoginPasswordStepFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(passwordBinding, "$this_apply");
                if (hasFocus) {
                    ((NZZTextInputLayout) passwordBinding.bottomView).clearError();
                }
                break;
            default:
                // Called on every change, whether focus is gained or lost, with owner, the view
                // and the flag.
                PLYSubscriptionCancellationTvFragment.ReasonAdapter.b(
                        (PLYSubscriptionCancellationTvFragment.HolderReason) this.owner, view, hasFocus);
        }
    }
}

/*
 * Lets the keyboard's done action submit a step of the login form by clicking that step's button.
 * kind fixes both the binding type that owner is cast to and the view that is clicked: 0 uses a
 * ToolbarBinding's imageOrText, 1 uses a DrawerBinding's menuContent, and any other value uses a
 * LoginFormBinding's submitButton.
 */
package app.login;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;
import app.ui.binding.DrawerBinding;
import app.ui.binding.LoginFormBinding;
import app.ui.binding.ToolbarBinding;

import ch.nzz.vamp.login.LoginMailCheckStepFragment;
import ch.nzz.vamp.login.LoginPasswordStepFragment;
import ch.nzz.vamp.login.LoginRegistrationStepFragment;
import ch.nzz.vamp.views.customfont.FontButton;

public final class FieldEditorActionListener implements TextView.OnEditorActionListener {
    // Selects which screen's form this listener serves.
    public final int kind;
    public final ViewBinding owner;

    public FieldEditorActionListener(ViewBinding binding, int kind) {
        this.kind = kind;
        this.owner = binding;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Action id 6 is the keyboard's "done" action.
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException when owner doesn't match kind, so each
                // constructor call must pair them correctly.
                ToolbarBinding mailBinding = (ToolbarBinding) this.owner;
                int mailDefault = LoginMailCheckStepFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mailBinding, "$this_apply");
                // Any other action id, e.g. 0 from a plain Enter key, clicks nothing.
                if (actionId == 6) {
                    ((FontButton) mailBinding.imageOrText).performClick();
                }
                break;
            case 1:
                DrawerBinding passwordBinding = (DrawerBinding) this.owner;
                int passwordDefault = LoginPasswordStepFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(passwordBinding, "$this_apply");
                if (actionId == 6) {
                    ((FontButton) passwordBinding.menuContent).performClick();
                }
                break;
            default:
                LoginFormBinding formBinding = (LoginFormBinding) this.owner;
                int initialStep = LoginRegistrationStepFragment.INITIAL_STEP;
                Intrinsics.checkNotNullParameter(formBinding, "$this_apply");
                if (actionId == 6) {
                    ((FontButton) formBinding.submitButton).performClick();
                }
        }

        // Returning false reports the action as not consumed, for every kind and id, so the
        // platform's own handling of it can still run.
        return false;
    }
}

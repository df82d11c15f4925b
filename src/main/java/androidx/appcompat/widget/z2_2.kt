/*
 * Reacts only once an edit is complete: the before and on callbacks are empty, and
 * afterTextChanged acts by kind on the owner given at construction.
 */
package androidx.appcompat.widget

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.DrawerBinding
import ch.nzz.vamp.views.NZZTextInputLayout

/**
 * Text watcher shared by the app's input screens; [kind] picks the screen. Kind 3 is the login's
 * password step ([owner] its DrawerBinding): typing clears the error shown on the password field.
 */
class z2_2(private val owner: Any, private val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            // Other kinds do nothing; the cast assumes bottomView is an NZZTextInputLayout.
            3 -> ((owner as DrawerBinding).bottomView as NZZTextInputLayout).clearError()
        }
    }
}

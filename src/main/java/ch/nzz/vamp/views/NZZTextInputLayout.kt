/*
 * Adds two helpers to the material text input layout. One drops the error together with its
 * reserved space; the other redraws the field's background for its current state.
 */
package ch.nzz.vamp.views

import android.content.Context
import android.util.AttributeSet
import ch.nzz.vamp.views.customfont.FontTextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The login forms' input field: a TextInputLayout whose error can be cleared without leaving its
 * space behind.
 */
class NZZTextInputLayout(context: Context, attrs: AttributeSet?) : TextInputLayout(context, attrs) {

    /** Hides the error message and the room it took. */
    fun clearError() {
        error = null
        // Clearing the error text alone keeps the error area's space; turning the error off
        // removes it.
        isErrorEnabled = false
    }

    /** Reapplies the field's background after its state (focus, error) changed. */
    fun refreshState() {
        refreshDrawableState()
        (editText as? FontTextInputEditText)?.updateBackground()
    }
}

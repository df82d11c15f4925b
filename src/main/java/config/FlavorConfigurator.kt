/*
 * Default interface members let a flavor override each typeface or styling step on its own.
 * styleButton and styleRadioButton read the typeface getters through the widget's own context, so
 * a flavor that overrides a getter also changes what the style methods apply, without overriding
 * them.
 */
package config

import android.content.Context
import android.graphics.Typeface
import android.widget.RadioButton
import androidx.core.content.res.ResourcesCompat
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.views.customfont.FontButton

/**
 * The flavor's look for the app's widgets: the font widgets (views/customfont) take their
 * typefaces from here. Each member has the app's own default, so a flavor overrides only what
 * differs.
 */
interface FlavorConfigurator {

    /** The regular font, set on text that the layout does not mark bold. */
    val Context.regularTypeface: Typeface?
        get() = ResourcesCompat.getFont(this, R.font.regular_font)

    /** The bold font, set on text that the layout marks bold. */
    val Context.boldTypeface: Typeface?
        get() = ResourcesCompat.getFont(this, R.font.bold_font)

    /** Gives a call-to-action button the flavor's bold font. */
    fun styleButton(button: FontButton) {
        // The extension getter is called on the button's context and runs getFont again on each
        // call, and a null font is set as it is returned.
        button.typeface = button.context.boldTypeface
    }

    /** Gives a choice button (for example of a form's radio group) the flavor's regular font. */
    fun styleRadioButton(button: RadioButton) {
        // Same path as styleButton, but through regularTypeface, so an override of either getter
        // reaches only its own style method.
        button.typeface = button.context.regularTypeface
    }
}

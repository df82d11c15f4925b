/*
 * A text input field that uses the flavor's bold or regular typeface and one of two background
 * drawables chosen by an XML attribute. The attribute is read first, then the typeface is swapped
 * outside the layout editor, then updateBackground sets the drawable, so previews still show the
 * chosen background.
 */
package ch.nzz.vamp.views.customfont

import android.content.Context
import android.util.AttributeSet
import ch.azmedien.az_live_baselland.R
import com.google.android.material.textfield.TextInputEditText
import config.FlavorConfigurator
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class FontTextInputEditText(
    context: Context,
    attrs: AttributeSet?
) : TextInputEditText(context, attrs), KoinComponent {

    private val flavorConfigurator: FlavorConfigurator by lazy {
        get()
    }

    private lateinit var inputBackground: InputBackground

    init {
        this.context.obtainStyledAttributes(attrs, R.styleable.FontTextInputEditText).apply {
            // The integer at index 0 is used as an enum ordinal: 1 selects Tertiary, and a missing
            // attribute falls back to Regular.
            inputBackground = InputBackground.values()[getInt(0, InputBackground.Regular.ordinal)]
            recycle()
        }

        if (!isInEditMode) {
            typeface =
                if (this.typeface.isBold)
                    with( flavorConfigurator ) { context.boldTypeface }
                else
                    with( flavorConfigurator ) { context.regularTypeface }
        }

        updateBackground()
    }

    /**
     * The choice of drawable depends only on the value read at construction, so calling this again
     * reapplies the same background.
     */
    fun updateBackground() {
        setBackgroundResource(
            when (inputBackground) {
                InputBackground.Regular ->
                    with( flavorConfigurator ) { R.drawable.input_background }
                InputBackground.Tertiary ->
                    with( flavorConfigurator ) { R.drawable.input_background_tertiary }
            }
        )
    }
}

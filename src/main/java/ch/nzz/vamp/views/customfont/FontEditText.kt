/*
 * An edit text that replaces its typeface with the flavor's bold or regular variant, keeping
 * whatever boldness the XML set. Passing 0 as defStyleAttr means no theme default style applies.
 * The layout editor skips the swap and never touches Koin.
 */
package ch.nzz.vamp.views.customfont

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import config.FlavorConfigurator
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class FontEditText(
    context: Context,
    attrs: AttributeSet?
) : AppCompatEditText(context, attrs, 0), KoinComponent {

    private val flavorConfigurator: FlavorConfigurator by lazy {
        get()
    }

    init {
        if (!isInEditMode) {
            typeface =
                if (this.typeface.isBold)
                    with( flavorConfigurator ) { context.boldTypeface }
                else
                    with( flavorConfigurator ) { context.regularTypeface }
        }
    }
}

package flavor

import android.content.Context
import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.data.model.Config
import ch.nzz.vamp.data.model.CountryModel
import ch.nzz.vamp.views.customfont.FontButton

/**
 * What differs between the app's flavors: its section of each config response, its logos and
 * styling; the widgets' look (config.FlavorConfigurator) is part of it, so one configurator serves
 * both.
 */
interface FlavorConfigurator : config.FlavorConfigurator {

    /** Builds the config from the backend's JSON answers, taking this app's section of each. */
    fun loadConfig(
        generalConfigJson: String,
        okApiConfigJson: String,
        c1ConfigJson: String,
        appConfigJson: String,
        regionConfigJson: String,
        pianoConfigJson: String?,
        isDebug: Boolean,
    ): Config

    /** Builds the config from the JSON files bundled with the app, for when the backend can't be had. */
    fun createFromRawResources(): Config

    fun applySplashLogo(
        mainLogo: ImageView,
        mainLogoLayout: RelativeLayout,
        countryModel: CountryModel,
        context: Context,
    )

    /** Styles the side menu's login button like the other call-to-action buttons. */
    fun configureLoginButton(button: FontButton) {
        styleButton(button)
    }

    /** Tints a settings radio button in the flavor's colour. */
    fun configureRadioButton(radioButton: RadioButton) {
        CompoundButtonCompat.setButtonTintList(
            radioButton,
            ColorStateList.valueOf(ContextCompat.getColor(radioButton.context, R.color.theme))
        )
    }
}

/*
 * Declares per-flavor setup and styling. Each build flavor supplies an implementation, and the
 * default methods here give shared behaviour that a flavor overrides only where it differs. Config
 * comes either from the backend's JSON answers or from bundled raw resources. The styling defaults
 * rely on styleButton and the context typefaces of config.FlavorConfigurator, so changing those
 * changes every screen styled here.
 */
package flavor

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.RadioButton
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import app.ui.binding.ToolbarBinding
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

    /** The brand this flavor belongs to; the NZZ brand shows users in Germany its German navigation. */
    val brand: String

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

    /**
     * Each flavor places its own splash logo; countryModel may be null, so an implementation has
     * to cope with no country.
     */
    fun applySplashLogo(
        mainLogo: ImageView,
        mainLogoLayout: RelativeLayout,
        countryModel: CountryModel?,
        context: Context,
    )

    /** Styles the side menu's login button like the other call-to-action buttons. */
    fun configureLoginButton(button: FontButton) {
        // Goes through styleButton, so a flavor that overrides it restyles the login button too.
        styleButton(button)
    }

    /** The icon that marks pro content; the subscription screen shows it. */
    fun getProIconRes(context: Context): Int = R.drawable.ic_pro

    /** Styles the subscription screen: the purchase button and the texts in the flavor's fonts. */
    fun styleSubscription(
        context: Context,
        flavorConfigurator: FlavorConfigurator,
        container: View,
        button: FontButton,
        title: TextView,
        text: TextView,
        footer: TextView,
    ) {
        // Styles the button through the configurator passed in, not this one, so the caller picks
        // whose button style applies; the typefaces come from the context.
        flavorConfigurator.styleButton(button)
        title.typeface = context.boldTypeface
        text.typeface = context.regularTypeface
        footer.typeface = context.regularTypeface
    }

    /** Shows the profile's subscription section with the abo's name, or hides it when there is none. */
    fun renderProfileSubscription(subscription: ToolbarBinding, aboText: String?) {
        // isNullOrBlank hides the section for null, empty and whitespace-only text; the text is
        // set either way.
        subscription.getConstraintLayout().visibility = if (aboText.isNullOrBlank()) View.GONE else View.VISIBLE
        (subscription.rootContainer as TextView).text = aboText
    }

    /** Tints a settings radio button in the flavor's colour. */
    fun configureRadioButton(radioButton: RadioButton) {
        // A single-colour list tints every state, checked and unchecked alike, with the theme
        // colour from the flavor's resources.
        CompoundButtonCompat.setButtonTintList(
            radioButton,
            ColorStateList.valueOf(ContextCompat.getColor(radioButton.context, R.color.theme))
        )
    }
}

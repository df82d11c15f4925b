/*
 * Supplies one app flavor's setup through FlavorConfigurator. It turns six JSON config documents
 * into a Config by parsing each with the shared Gson instance and reading, by reflection, the
 * member that holds this app's section. The documents come either from the caller or from raw
 * resources. The same class also applies fonts, logos and status bar colours to views. The
 * typefaces and the raw piano id are resolved once at construction, so the context must already
 * have its resources then.
 */
package app.navigation2

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import app.json.GsonProvider
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import flavor.FlavorConfigurator
import androidx.core.content.ContextCompat
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.data.model.Airship
import ch.nzz.vamp.data.model.AirshipConfigResponse
import ch.nzz.vamp.data.model.C1
import ch.nzz.vamp.data.model.C1ConfigResponse
import ch.nzz.vamp.data.model.Config
import ch.nzz.vamp.data.model.CountryModel
import ch.nzz.vamp.data.model.General
import ch.nzz.vamp.data.model.GeneralConfigResponse
import ch.nzz.vamp.data.model.OkApi
import ch.nzz.vamp.data.model.OkApiConfigResponse
import ch.nzz.vamp.data.model.Piano
import ch.nzz.vamp.data.model.PianoConfigResponse
import ch.nzz.vamp.data.model.RegionConfigResponse
import ch.nzz.vamp.data.model.Regions
import ch.nzz.vamp.data.model.User
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.isAccessible

/**
 * Flavor specific setup: fonts, logos, status bar styling and this app's sections of the
 * config responses.
 */
class ConfigFactory(
    private val context: Context,
    private val gsonProvider: GsonProvider,
) : FlavorConfigurator {

    /** The fonts, resolved once on construction. */
    val defaultRegularTypeface: Typeface? = ResourcesCompat.getFont(context, R.font.regular_font)

    /**
     * Is null if the font cannot be loaded; changeChildFont then does nothing.
     */
    val defaultBoldTypeface: Typeface? = ResourcesCompat.getFont(context, R.font.bold_font)

    /**
     * Is 0 when no raw resource named piano exists; createFromRawResources then passes null for
     * the piano config.
     */
    val pianoRawId: Int = context.resources.getIdentifier("piano", "raw", context.packageName)

    /** This flavor's brand, as its resources name it. */
    override val brand: String
        get() = context.getString(R.string.comscore_brand)

    /**
     * Each parse helper maps a whole JSON string onto one response class.
     */
    private fun parseGeneralConfig(json: String) = gsonProvider.gson
        .fromJson(json, GeneralConfigResponse::class.java)

    private fun parseOkApiConfig(json: String) = gsonProvider.gson
        .fromJson(json, OkApiConfigResponse::class.java)

    private fun parseC1Config(json: String) = gsonProvider.gson
        .fromJson(json, C1ConfigResponse::class.java)

    private fun parseAirshipConfig(json: String) = gsonProvider.gson
        .fromJson(json, AirshipConfigResponse::class.java)

    private fun parseRegionConfig(json: String) = gsonProvider.gson
        .fromJson(json, RegionConfigResponse::class.java)

    private fun parsePianoConfig(json: String) = gsonProvider.gson
        .fromJson(json, PianoConfigResponse::class.java)

    /** Reads the property that holds this app's section of a config response, if there is one. */
    @Suppress("UNCHECKED_CAST")
    private fun flavorSection(response: Any): Any? {
        // Matches members by this exact name and takes the first one; gives null when the response
        // class has no such member.
        val property = response::class.members
            .firstOrNull { it.name == "com_azmobile_aziphone_blz" } as KProperty1<Any, *>?
            ?: return null
        // Allows the value to be read through reflection even if the property is not public.
        property.isAccessible = true
        return property.get(response)
    }

    override fun loadConfig(
        generalConfigJson: String,
        okApiConfigJson: String,
        c1ConfigJson: String,
        appConfigJson: String,
        regionConfigJson: String,
        pianoConfigJson: String?,
        isDebug: Boolean,
    ): Config {
        val generalResponse = parseGeneralConfig(generalConfigJson)
        val okApiResponse = parseOkApiConfig(okApiConfigJson)
        val c1Response = parseC1Config(c1ConfigJson)
        val airshipResponse = parseAirshipConfig(appConfigJson)
        val regionResponse = parseRegionConfig(regionConfigJson)
        // Any of these may be null; the non-null casts in the Config call below then throw.
        val general = flavorSection(generalResponse)
        val okApi = flavorSection(okApiResponse)
        val c1 = flavorSection(c1Response)
        val airship = flavorSection(airshipResponse)
        val regions = flavorSection(regionResponse)
        // The piano config is optional.
        val piano = if (!pianoConfigJson.isNullOrBlank()) {
            flavorSection(parsePianoConfig(pianoConfigJson))
        } else {
            null
        }
        // forceUpdate simply mirrors isDebug, so the bundled config built by
        // createFromRawResources never forces an update.
        return Config(
            general = general as General,
            okApi = okApi as OkApi,
            c1 = c1 as C1,
            airship = airship as Airship,
            regions = regions as Regions,
            piano = piano as Piano?,
            forceUpdate = isDebug,
        )
    }

    /** Builds the config from the JSON files bundled as raw resources, one per backend answer. */
    override fun createFromRawResources(): Config = loadConfig(
        readRaw("general"),
        readRaw("okapi"),
        readRaw("c1"),
        readRaw("airship"),
        readRaw("regions"),
        if (pianoRawId != 0) readRaw("piano") else null,
        false,
    )

    /**
     * getIdentifier gives 0 for an unknown name, and openRawResource then throws
     * Resources.NotFoundException.
     */
    private fun readRaw(name: String): String {
        val id = context.resources.getIdentifier(name, "raw", context.packageName)
        // use closes the reader even if reading fails.
        return context.resources.openRawResource(id).bufferedReader().use { it.readText() }
    }

    /** Gives the tabs of the tab bar the flavor's bold font. */
    fun changeChildFont(tabs: TabLayout, context: Context) {
        defaultBoldTypeface?.let { com.google.android.gms.internal.measurement.i_2.C(tabs, it) }
    }

    /** The look of an abo-plus tab: the bold font and the pro mark before the text. */
    fun applyUIConfiguration(textView: TextView, context: Context) {
        textView.typeface = defaultBoldTypeface
        // The pro mark goes at the start side, so it sits to the right of the text in
        // right-to-left layouts.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_pro, 0, 0, 0)
    }

    /**
     * The colour is resolved against the given context, so it follows that context's
     * configuration, such as night mode.
     */
    fun themeColor(context: Context): Int = ContextCompat.getColor(context, R.color.theme)

    /**
     * The two string literals differ, so getHeaderLogoRes always returns ic_header_logo whatever
     * the user's country.
     */
    companion object {

        /** The header logo for the user's country. */
        @JvmStatic
        fun getHeaderLogoRes(country: User?): Int = when {
            "BZ" == "NZZ" && country?.country != CountryModel.DE ->
                R.drawable.logo_nzz_new
            else -> R.drawable.ic_header_logo
        }
    }

    override fun applySplashLogo(
        mainLogo: ImageView,
        mainLogoLayout: RelativeLayout,
        countryModel: CountryModel?,
        context: Context,
    ) {
        // Is false for every country because the literals differ, so the splash always shows
        // ic_splash_logo.
        val nzzNewLogo = countryModel == CountryModel.CH && "BZ" == "NZZ"
        if (nzzNewLogo) {
            mainLogo.setImageResource(R.drawable.logo_nzz_new)
        } else {
            mainLogo.setImageResource(R.drawable.ic_splash_logo)
        }
    }

    /**
     * @param activity optional; when missing, runtime status bar styling is skipped (no crash).
     * @param user picks the toolbar logo.
     */
    @Suppress("DEPRECATION")
    fun applyStatusBarStyle(activity: Fragment?, user: User?) {
        // Returns early when no fragment is given or it is detached and has no context.
        val ctx = activity?.context ?: return
        // The window comes from the hosting activity, which is null once the fragment is no longer
        // attached.
        val window = activity.activity?.window ?: return
        val statusBarColor = ContextCompat.getColor(ctx, R.color.background_primary)
        val lightStatusBar = ctx.resources.getBoolean(R.bool.windowLightStatusBar)
        window.statusBarColor = statusBarColor
        // The light status bar is set twice: through the insets controller and through the
        // deprecated systemUiVisibility flags.
        ViewCompat.getWindowInsetsController(window.decorView)?.let { it.isAppearanceLightStatusBars = lightStatusBar }
        // The light flag is ORed in or masked out, so every other system UI flag keeps its value.
        window.decorView.systemUiVisibility = if (lightStatusBar) {
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }

        // Toolbar/header logo: the one value here that varies per user at runtime.
        val toolbarLogoId = ctx.resources.getIdentifier("toolbarLogo", "id", ctx.packageName)
        // Is 0 when the app has no view id named toolbarLogo, and the fragment's view may also be
        // null; in either case the logo is left unchanged.
        if (toolbarLogoId != 0) {
            activity.view?.findViewById<ImageView?>(toolbarLogoId)
                ?.setImageResource(getHeaderLogoRes(user))
        }
    }
}

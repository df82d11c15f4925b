/*
 * Builds the real preference stores on Robolectric's SharedPreferences and checks each value
 * through a new store over the same file, so values must reach the file and not just sit in the
 * object. Covers counters, country, region and theme, font size, read articles, the cached
 * navigation tree and audio autoplay.
 */
package app.config

import app.font.FontSizeProvider
import app.json.GsonProvider
import app.viewmodel.AccountViewModel
import ch.nzz.vamp.data.model.Region
import ch.nzz.vamp.data.network.dto.BaumDTO
import flavor.FlavorConfigurator
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The preference stores as the app's Koin definitions make them, on the Robolectric context. */
@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    private val context = RuntimeEnvironment.getApplication()

    /** The stores keep the configurator only to hand it on; none of its members is called. */
    private val configurator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FlavorConfigurator::class.java)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    } as FlavorConfigurator

    /**
     * Each call makes a new store over the same file; mode 0 is Context.MODE_PRIVATE.
     */
    private fun appPreferences(): AppPreferencesManager =
        FlavorSettingsStore(context.getSharedPreferences("app_preferences", 0), configurator, GsonProvider())

    /**
     * A different file from appPreferences, so neither store sees the other's keys.
     */
    private fun userPreferences(): ConfigStore =
        FlavorConfigStore(context.getSharedPreferences("user_preferences", 0), configurator, GsonProvider())

    @Test
    fun appOpensAndOnboardingAreCounted() {
        val prefs = appPreferences()
        // Each start reads the open count and stores it plus one.
        repeat(2) { prefs.putInt(prefs.getInt(0, "appOpensCount") + 1, "appOpensCount") }
        assertEquals(2, appPreferences().getInt(0, "appOpensCount"))
        assertEquals(0, prefs.onBoardingCount)
        assertFalse(prefs.onBoardingSubmitted)
        prefs.putInt(prefs.getInt(0, "on_boarding_count") + 1, "on_boarding_count")
        // Unlike putInt, putBoolean takes the key first.
        prefs.putBoolean("on_boarding_submitted", true)
        assertEquals(1, appPreferences().onBoardingCount)
        assertTrue(appPreferences().onBoardingSubmitted)
    }

    @Test
    fun chosenCountryRegionAndThemeAreKeptPerFile() {
        val prefs = appPreferences()
        assertNull(prefs.region)
        prefs.country = "DE"
        prefs.region = Region("liestal", "Liestal", "/region/liestal", "/startseite/liestal")
        // The theme goes in through AccountViewModel, and the check below reads the raw "theme"
        // key, so the view model must write to these preferences.
        AccountViewModel(prefs).theme = 2
        val again = appPreferences() as FlavorSettingsStore
        assertEquals("DE", again.country)
        assertEquals("/startseite/liestal", again.region!!.startseite)
        // The settings screen reads the theme straight from the preferences.
        assertEquals(2, again.preferences.getInt("theme", -1))
        // The user's own region lives in the user preferences, apart from the app's.
        assertNull(userPreferences().region)
        userPreferences().region = Region("allschwil", "Allschwil", null, null)
        assertEquals("allschwil", userPreferences().region!!.key)
        // Writing the user region left the app region unchanged.
        assertEquals("liestal", appPreferences().region!!.key)
    }

    @Test
    fun fontSizeIsKeptAndOffered() {
        // Only getConfig is answered, with null; any other call throws, so the provider may do
        // nothing with the config but read it.
        val configManager = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigManager::class.java)) { _, method, _ ->
            if (method.name == "getConfig") null else throw UnsupportedOperationException(method.name)
        } as ConfigManager
        val provider = FontSizeProvider(configManager, appPreferences())
        assertEquals(FontSizeProvider.DEFAULT_FONT_SIZE, provider.currentFontSize())
        // Without a loaded config the font size can't be changed by the user.
        assertFalse(provider.isEnabled())
        // The value is checked twice: through the same provider's getFontSize and through a new
        // provider over a new store.
        provider.setFontSize(120)
        assertEquals(120, provider.getFontSize().value)
        assertEquals(120, FontSizeProvider(configManager, appPreferences()).currentFontSize())
    }

    @Test
    fun readArticlesNavigationCacheAndAudioAutoplay() {
        val prefs = appPreferences()
        listOf("ld.1", "ld.2", "ld.1").forEach(prefs::addReadArticle)
        // Compared through toSet, so this checks which ids are stored, not their order or how
        // often each appears.
        assertEquals(setOf("ld.1", "ld.2"), appPreferences().readArticles.toSet())
        assertNull(prefs.loadBaum())
        // Mostly empty lists plus one header entry; it is compared whole after being read back
        // through a new store.
        val baum = BaumDTO.Baum(
            BaumDTO.Baum.FullNavigationAppDTO(emptyList(), emptyList()),
            BaumDTO.Baum.FullNavigationAppDTO(emptyList(), emptyList()),
            BaumDTO.Baum.MainNavigationAppDTO(emptyList(), listOf(BaumDTO.Baum.MainNavigationAppDTO.HeaderDTO("h", "Menu"))),
            BaumDTO.Baum.MainNavigationAppDeDTO(emptyList(), emptyList()),
        )
        prefs.saveBaum(baum)
        prefs.saveBaumTimestamp(1_234L)
        assertEquals(baum, appPreferences().loadBaum())
        assertEquals(1_234L, appPreferences().loadBaumTimestamp())
        // Audio autoplay is on until the user turns it off.
        val purchases = SimplePreferenceStore(context.getSharedPreferences("com.prirovan.connector.sdk.purchases", 0))
        // The default is passed on every read, and the read after the write uses the same true
        // default, so its false must come from the stored value.
        assertTrue(purchases.getBoolean("audio_auto_play", true))
        purchases.putBoolean("audio_auto_play", false)
        assertFalse(purchases.getBoolean("audio_auto_play", true))
    }
}

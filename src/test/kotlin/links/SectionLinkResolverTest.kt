package links

import app.config.ConfigManager
import app.json.GsonProvider
import backend.BackendTestSupport
import ch.nzz.vamp.data.model.AirshipConfigResponse
import ch.nzz.vamp.data.model.C1ConfigResponse
import ch.nzz.vamp.data.model.Config
import ch.nzz.vamp.data.model.GeneralConfigResponse
import ch.nzz.vamp.data.model.OkApiConfigResponse
import ch.nzz.vamp.data.model.RegionConfigResponse
import org.junit.Assert.assertEquals
import org.junit.Test

/** A section's link becomes the address of its page on the web site that the backend's config names. */
class SectionLinkResolverTest {
    private val gson = GsonProvider().gson

    /**
     * Parses the remote-config JSON stored under key into T, using the app's own Gson setup.
     */
    private inline fun <reified T> section(key: String): T = gson.fromJson(BackendTestSupport.remoteConfig(key), T::class.java)

    private fun manager(config: Config?) = object : ConfigManager {
        override val config: Config? = config
        override suspend fun loadConfig(): Config = config!!
        override fun isFreeBeer() = false
        override fun isConsentManagerEnabled() = false
    }

    /**
     * Each section takes its com_azmobile_aziphone_blz entry. The !! makes the test class fail to
     * build if the test data lacks that entry.
     */
    private val backendConfig = Config(
        section<GeneralConfigResponse>("general").com_azmobile_aziphone_blz!!,
        section<OkApiConfigResponse>("okApi").com_azmobile_aziphone_blz!!,
        section<C1ConfigResponse>("c1").com_azmobile_aziphone_blz!!,
        section<AirshipConfigResponse>("airship").com_azmobile_aziphone_blz!!,
        section<RegionConfigResponse>("regions").com_azmobile_aziphone_blz!!,
        null,
        false,
    )

    @Test
    fun pathsGoUnderTheConfiguredSite() {
        val configured = manager(backendConfig)
        // "/sport" with a leading slash and "regionen/baselland" without one both end up joined by
        // a single slash.
        assertEquals("http://backend.test/web/sport", BookmarkIds.resolveUrl("/sport", configured))
        assertEquals("http://backend.test/web/regionen/baselland", BookmarkIds.resolve("regionen/baselland", configured))
        // An absolute URL is returned unchanged.
        assertEquals("https://example.org/a", BookmarkIds.buildUrl("https://example.org/a", configured))
    }

    @Test
    fun withoutConfigTheLinkStays() {
        assertEquals("/sport", BookmarkIds.resolveUrl("/sport", manager(null)))
    }
}

/*
 * Checks that the backend's JSON answers turn into the app's model classes and that several of
 * them can be written and read back unchanged. The config answers come from
 * BackendTestSupport.remoteConfig, and the navigation tree comes from a file in its data
 * directory. All of them are parsed by one Gson from GsonProvider through the reified parse
 * helper. Each config answer holds this app's section under a per-app field, which is unwrapped
 * with !!, so a missing section fails with an exception rather than an assertion message.
 * Subscription types go through a Moshi built in the test with UnixTimeDateAdapter, so dates
 * travel as seconds.
 */
package ch.nzz.vamp.data

import app.json.GsonProvider
import backend.BackendTestSupport
import ch.nzz.vamp.data.model.AirshipConfigResponse
import ch.nzz.vamp.data.model.C1ConfigResponse
import ch.nzz.vamp.data.model.GeneralConfigResponse
import ch.nzz.vamp.data.model.OkAPIResponse
import ch.nzz.vamp.data.model.OkApiConfigResponse
import ch.nzz.vamp.data.model.PianoConfigResponse
import ch.nzz.vamp.data.model.ProfileProvider
import ch.nzz.vamp.data.model.Region
import ch.nzz.vamp.data.model.RegionConfigResponse
import ch.nzz.vamp.data.model.VerifyAccountData
import ch.nzz.vamp.data.network.dto.BaumDTO
import ch.nzz.vamp.data.raldetix.anon.model.AccessDTO
import ch.nzz.vamp.data.raldetix.anon.model.TermConversion
import ch.nzz.vamp.data.raldetix.anon.model.UserMeter
import ch.nzz.vamp.data.raldetix.common.UnixTimeDateAdapter
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Moshi
import java.io.File
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The backend's answers parse into the app's models (Gson and Moshi) and write back. */
@RunWith(RobolectricTestRunner::class)
class BackendModelsTest {
    /**
     * One Gson instance does every Gson read and write in the class, so each round trip reads back
     * with the same configuration it was written with.
     */
    private val gson = GsonProvider().gson

    /**
     * The reified T lets each call name only the target class. A bare Class loses any generic type
     * argument, which is why the OkAPIResponse case below uses a TypeToken instead.
     */
    private inline fun <reified T> parse(json: String): T = gson.fromJson(json, T::class.java)

    @Test
    fun configAnswersParseIntoTheConfigModels() {
        // The general answer is unwrapped to this app's section. The nested members checked below
        // are nullable and reached with !!, so an absent member fails the test.
        val general = parse<GeneralConfigResponse>(BackendTestSupport.remoteConfig("general")).com_azmobile_aziphone_blz!!
        assertEquals("http://backend.test/baum", general.baum.url)
        assertEquals(ProfileProvider.C1, general.profileProvider)
        // Mapping thunderMap to its skus checks both which purchase entries exist and the order
        // the answer gives them in.
        assertEquals(listOf("blz.monthly", "blz.yearly"), general.inAppPurchase!!.thunderMap!!.map { it.sku })
        // The in-app browser compares URLs in their formatted form.
        assertEquals(listOf("backend.test/shop"), general.inAppBrowser!!.formattedSupportedUrls)

        val okApi = parse<OkApiConfigResponse>(BackendTestSupport.remoteConfig("okApi")).com_azmobile_aziphone_blz!!
        assertEquals("M1", okApi.kavzAndroid.meinenzz)
        assertEquals("blz-requester", okApi.serviceRequesterId)
        val c1 = parse<C1ConfigResponse>(BackendTestSupport.remoteConfig("c1")).com_azmobile_aziphone_blz!!
        assertEquals("blz", c1.siteName)
        assertEquals(listOf("pro"), c1.entitlementsKeys!!.proGlobalKeys)
        val airship = parse<AirshipConfigResponse>(BackendTestSupport.remoteConfig("airship")).com_azmobile_aziphone_blz!!
        // notificationSettings is a list of groups: this reads the first group's first entry, then
        // the key of its first sub item's state.
        assertEquals("push_sport", airship.notificationSettings[0][0].subItems!![0].state.key)
        val regions = parse<RegionConfigResponse>(BackendTestSupport.remoteConfig("regions")).com_azmobile_aziphone_blz!!
        assertEquals(listOf("liestal", "allschwil"), regions.regions!!.map { it.key })
        // The piano answer is parsed twice, once for this app's section and once for another app's
        // field.
        val piano = parse<PianoConfigResponse>(BackendTestSupport.remoteConfig("piano")).com_azmobile_aziphone_blz!!
        assertTrue(piano.isSandbox)
        // Apps without a section in an answer get none.
        assertNull(parse<PianoConfigResponse>(BackendTestSupport.remoteConfig("piano")).com_mobiletechnics_NZZ)
    }

    @Test
    fun navigationTreeAndAccountAnswersParse() {
        // The tree is read straight from files/baum.json in BackendTestSupport.dataDir, not over
        // HTTP. The top-level baum is nullable, hence !!.
        val baum = parse<BaumDTO>(File(BackendTestSupport.dataDir, "files/baum.json").readText()).baum!!
        // Walks four levels deep: full navigation, first container, first section, first item.
        assertEquals("Liestal", baum.fullNavigationApp.containers[0].sections[0].items[0].name)
        // external is a Boolean on the second item of the main navigation's first container.
        assertTrue(baum.mainNavigationApp.containers[0].items[1].external)
        // The cached tree is written back as JSON and read again unchanged.
        assertEquals(baum, parse<BaumDTO.Baum>(gson.toJson(baum)))

        // OkAPIResponse is generic, so the full type OkAPIResponse<VerifyAccountData> is captured
        // in an anonymous TypeToken subclass. Without it Gson could not know the type of data.
        val type = object : TypeToken<OkAPIResponse<VerifyAccountData>>() {}.type
        val answer: OkAPIResponse<VerifyAccountData> =
            gson.fromJson("""{"status":{"code":0,"text":"OK"},"data":{"exist":true}}""", type)
        assertTrue(answer.data.exist)
        // contractorIDAvailable is missing from the JSON, and the parse leaves it null instead of
        // failing.
        assertNull(answer.data.contractorIDAvailable)
        // A Region whose last field is null is written and read back. Equality with the original
        // shows that the null survives the round trip.
        val region = Region("liestal", "Liestal", "/region/liestal", null)
        assertEquals(region, parse<Region>(gson.toJson(region)))
    }

    @Test
    fun subscriptionAnswersParseWithTheGeneratedMoshiAdapters() {
        // UnixTimeDateAdapter is the only adapter added by hand. The model classes get their
        // adapters from Moshi's own lookup, which the test's name takes to be the generated ones.
        val moshi = Moshi.Builder().add(UnixTimeDateAdapter()).build()
        val conversion = moshi.adapter(TermConversion::class.java).fromJson(
            """{"term_conversion_id":"TC1","type":"purchase","aid":"piano-aid","create_date":1700000000,
               "term":{"term_id":"TM1","name":"Monatsabo"},
               "user_access":{"access_id":"AC1","granted":true,"expire_date":1800000000}}""")!!
        assertEquals("TM1", conversion.term!!.termId)
        // create_date 1700000000 is in seconds and becomes Date(1700000000000) in milliseconds, a
        // factor of 1000.
        assertEquals(Date(1700000000000), conversion.createDate)
        assertTrue(conversion.userAccess!!.granted!!)
        // Written back in the same wire names, with dates as seconds.
        val written = moshi.adapter(AccessDTO::class.java).toJson(conversion.userAccess)
        // The written JSON is also the assertion message, so a failure shows what was produced.
        // The substring checks accept any key order.
        assertTrue(written, written.contains("\"access_id\":\"AC1\"") && written.contains("\"expire_date\":1800000000"))
        // Keys the answer leaves out keep their defaults.
        assertEquals(AccessDTO(accessId = "AC2"), moshi.adapter(AccessDTO::class.java).fromJson("""{"access_id":"AC2"}"""))

        val meterAdapter = moshi.adapter(UserMeter::class.java)
        // views_left in snake case lands in viewsLeft, here 7.
        val meter = meterAdapter.fromJson("""{"views":3,"views_left":7,"meter_name":"free"}""")!!
        assertEquals(7, meter.viewsLeft)
        // Round trip: the meter written back and parsed again equals the one parsed first.
        assertEquals(meter, meterAdapter.fromJson(meterAdapter.toJson(meter)))
    }
}

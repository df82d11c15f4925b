/*
 * Starts the consent tool only when the app falls under GDPR. startConsentFlow reads the
 * consent-manager config, builds a Retrofit RegulationService on the configured domain and fetches
 * the regulation for the app id. For GDPR only, it then creates and initializes the tool with
 * callbacks that forward to the caller's lambda. appendConsentParam separately adds the tool's
 * exported consent string to URLs.
 */
package app.consent

import android.content.Context
import app.config.ConfigManager
import app.json.GsonProvider
import ch.nzz.vamp.data.model.User
import net.consentmanager.sdk.CMPConsentTool
import net.consentmanager.sdk.common.callbacks.OnCloseCallback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ConsentManagerController(
    private val configManager: ConfigManager,
    private val gsonProvider: GsonProvider
) {
    @JvmField var isStarted = false
    private lateinit var regulationService: RegulationService
    @JvmField var consentTool: CMPConsentTool? = null
    /**
     * Set only when the fetched regulation is GDPR; nothing here resets it.
     */
    @JvmField var isGdpr = false
    @JvmField var closeCallback: OnCloseCallback? = null
    /** The result of the last consent check (true: the user is not allowed), kept for the view model. */
    @JvmField var lastResult = false

    @Suppress("TooGenericExceptionCaught")
    fun appendConsentParam(context: Context, url: String): String =
        "#cmpimport=${exportConsentString(context)}".takeIf {
            configManager.isConsentManagerEnabled() && !exportConsentString(context).isBlank()
        }?.let { "$url$it" } ?: url

    @Suppress("TooGenericExceptionCaught")
    suspend fun startConsentFlow(context: Context, user: User, callback: (Any) -> Unit) {
        // A missing consent-manager config reports false to the caller and stops.
        val cmpConfig = configManager.config?.general?.consentManager ?: run {
            callback(false)
            return
        }

        if (!configManager.isConsentManagerEnabled()) {
            callback(false)
            return
        }

        // Rebuilt on every call when a domain is set; the fetch below relies on this lateinit
        // having been assigned.
        configManager.config?.general?.consentManager?.domain?.let { endpoint ->
            regulationService = Retrofit.Builder()
                .baseUrl("https://$endpoint")
                .addConverterFactory(GsonConverterFactory.create(gsonProvider.gson))
                .build().create(RegulationService::class.java)
        }

        cmpConfig.appId?.let { appId ->
            val regulation = try {
                regulationService.fetchRegulation(appId)
            } catch (ex: Exception) {
                null
            } ?: return

            if (regulation.regulation == "GDPR") {
                isGdpr = true
                consentTool = CMPConsentTool.createInstance(
                    context,
                    appId,
                    cmpConfig.domain,
                    context.packageName,
                    user.language ?: "DE",
                    null,
                    5000,
                    CmpCallbackAdapter(callback),
                    ConsentCloseCallback(callback, this, 1)
                )

                consentTool?.let { it.initialize(context) }
            }
        }
    }

    companion object {
        @JvmStatic
        @Suppress("TooGenericExceptionCaught")
        fun exportConsentString(context: Context): String = try {
            // Any export exception yields an empty string, which appendConsentParam treats as
            // nothing to append.
            CMPConsentTool.exportCmpString(context)
        } catch (e: Exception) {
            ""
        }
    }
}

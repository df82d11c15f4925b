/*
 * Connects the app's sign-in, user loading, paywall, tracking and purchase-validation flows to the
 * Piano ID, Composer and Fenteno SDKs and to Google Play billing. setUp must run first: it starts
 * Fenteno, builds the two REST services, opens the billing connection and installs the shared
 * clients that refreshToken, loadUser, logout, updateUserProperty and showLogin later read from
 * m7.h_2.c. Callback-style SDK calls are turned into suspending calls with
 * suspendCancellableCoroutine. The token stored in pianoCredentialsRepository decides signed-in
 * state; signIn, refreshToken and logout write it and mirror its field a into sd.c_2.k().h.
 * registerLogin, showLogin, showPaywall and dismissPaywall share placementId and refreshRequired
 * to decide where navigation goes after a paywall or sign-in closes.
 */
package app.profile

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity

import b7.BillingConnectionListener

import c7.PurchasesListener

import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.MainActivity
import ch.nzz.vamp.VampApp
import ch.nzz.vamp.data.model.CountryModel
import ch.nzz.vamp.data.model.NavigationPayload
import ch.nzz.vamp.data.model.TrackInfo
import ch.nzz.vamp.data.model.User
import ch.nzz.vamp.objects.DocType
import ch.nzz.vamp.objects.UserProperty

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord

import e4.FentenoEventListener

import io.piano.android.id.UnixTimeDateAdapter
import io.piano.android.id.models.PianoUserProfile
import io.fenteno.ext.LogLevel
import io.fenteno.ext.PLYRunningMode
import io.fenteno.ext.Fenteno
import io.fenteno.google.GoogleStore

import java.util.Base64
import java.util.Collections

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

import app.json.GsonProvider

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level
import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import timber.log.Timber
import androidx.navigation.NavController

import org.json.JSONObject

import app.api.RaldeTixClient

import app.raldetix.api.ConversionApi
import app.raldetix.api.AccessApi

import app.config.ConfigManager

import app.actions.LoginResultCallback

/**
 * Several overrides are empty or return fixed values (isSubscribed is always false,
 * loadEntitlements returns an empty set, trackNavigation an empty list), so the working behaviour
 * sits in setUp, the login methods, loadUser, updateUserProperty, the paywall methods and
 * validatePurchase.
 */
class PianoSubscriptionManager(
    private val configManager: ConfigManager,
    private val pianoCredentialsRepository: PianoCredentialsRepository,
    val gsonProvider: GsonProvider,
) : SubscriptionManager {

    /**
     * Set only by registerLogin; while it is null showLogin launches nothing, so registerLogin
     * must have run on the hosting activity before a sign-in can start.
     */
    private var purchaseLauncher: ActivityResultLauncher<vi.g_2>? = null

    /**
     * Becomes true only at the end of a setUp call that passed every config check; nothing in this
     * class sets it back to false.
     */
    var ready: Boolean = false
    /**
     * Set by showLogin; while true, dismissPaywall skips its paywall checks and always runs its
     * navigation, then clears the flag.
     */
    var refreshRequired: Boolean = false
    /**
     * Compared by dismissPaywall against the configured paywall template ids; this class only ever
     * assigns null to it.
     */
    var placementId: String? = null

    /**
     * Created in setUp and used by loadUser and validatePurchase, both asking for the "subs"
     * product type.
     */
    var billingClient: x5.c_2? = null
    /**
     * Built in setUp from the configured endpoints; composerService is used only by
     * validatePurchase and raldeTixService only by the access checks in loadUser.
     */
    var composerService: ConversionApi? = null
    var raldeTixService: AccessApi? = null
    /**
     * Last User built by loadUser; trackNavigation reads it to decide whether to add the inAppSub
     * variable.
     */
    var currentUser: User? = null

    /**
     * Passed respectively to the billing connection, the billing client and the Fenteno builder in
     * setUp.
     */
    private val storeListener: BillingConnectionListener = BillingConnectionListener()
    private val purchaseListener: PurchasesListener = PurchasesListener()
    private val eventListener: FentenoEventListener = FentenoEventListener()

    override fun isReady(): Boolean = ready

    override suspend fun initialize(context: Application, isMigration: Boolean) {}

    override suspend fun openPlacement(placementId: String) {}

    /**
     * A failed refresh resumes with null, so saveToken receives null, the same value logout stores
     * to end a session.
     */
    override suspend fun refreshToken() {
        // refresh the Piano ID token
        val piano = pianoCredentialsRepository.loadToken() ?: return
        // Without a stored token or its field b there is nothing to send, so the method returns
        // and leaves stored state unchanged.
        val refreshToken = piano.b ?: return
        val token = suspendCancellableCoroutine<wi.h_2?> { continuation ->
            val callback: (Result<wi.h_2>) -> Unit = { continuation.resume(it.getOrNull()) }
            // m7.h_2.c is filled once by setUp; when it is still null the callback is invoked
            // directly with a failure so the coroutine still resumes (with null) instead of
            // suspending forever.
            val client = m7.h_2.c
            if (client != null) {
                client.c(vi.l_2(callback, client, refreshToken, 0))
            } else {
                callback(Result.failure(IllegalStateException("Piano ID SDK is not initialized! Make sure that you initialize it via init()")))
            }
        }
        pianoCredentialsRepository.saveToken(token)
        // Uses the same target that signIn and logout write, with null when the refresh failed.
        sd.c_2.k().h = token?.a
    }

    /**
     * Runs dismissPaywall's navigation first, then hides the Fenteno view; showPaywall passes this
     * method as the paywall's onClose.
     */
    override fun closePaywall(hostingActivity: MainActivity) {
        dismissPaywall(hostingActivity)
        hostingActivity.hideFentenoPaywall(false)
    }

    /**
     * Chooses its path by whether a token is stored: without one it builds an anonymous User from
     * billing history, with one it loads the profile and runs access checks; both paths store the
     * result in currentUser.
     */
    override suspend fun loadUser(): User {
        val token = pianoCredentialsRepository.loadToken()?.a
        if (token == null) {
            // anonymous user: collect the purchased subscriptions
            val records = suspendCancellableCoroutine<List<PurchaseHistoryRecord>?> { continuation ->
                try {
                    // An exception thrown by the call resumes with an empty list; otherwise the
                    // history list is passed on as delivered.
                    billingClient?.j("subs") { _, history -> continuation.resume(history) }
                } catch (e: Exception) {
                    continuation.resume(emptyList())
                }
            }
            // Example: records with products [a] and [b, c] give activeSubscriptions [a, b, c];
            // null or empty history gives an empty list.
            val subscriptions = if (records.isNullOrEmpty()) emptyList() else records.flatMap { it.products }
            return User(
                signedIn = isSignedIn(),
                activeSubscriptions = subscriptions
            ).also { currentUser = it }
        }

        // update user information
        val piano = suspendCancellableCoroutine<PianoUserProfile?> { continuation ->
            val formId = configManager.config?.piano?.customFieldsFormId
            // Without customFieldsFormId the profile lookup is skipped and resumes with null, so
            // email, names, gender and country end up null while the access checks below still
            // run.
            if (formId != null) {
                val callback: (Result<PianoUserProfile>) -> Unit = { continuation.resume(it.getOrNull()) }
                val client = m7.h_2.c
                if (client != null) {
                    client.c(j1.u_2(callback, client, token, formId, 1))
                } else {
                    callback(Result.failure(IllegalStateException("Piano ID SDK is not initialized! Make sure that you initialize it via init()")))
                }
            } else {
                continuation.resume(null)
            }
        }
        // Picks the custom field whose a is "account_userCountryPreference" and takes its b; when
        // the field or the profile is missing, CountryModel.fromValue receives null.
        val country = piano?.j?.firstOrNull { it.a == "account_userCountryPreference" }?.b

        // Access checks need both a non-empty subscriberResourceIds list and an aid; otherwise
        // pianoAccessList stays empty.
        val id = configManager.config?.piano?.subscriberResourceIds
        // Piano application id
        val application = configManager.config?.piano?.aid
        val resources = ArrayList<String>()
        if (!id.isNullOrEmpty() && application != null) {
            // loop all resources
            for (resource in id) {
                // Checks run one after another in config order; example: ids [r1, r2, r3] where
                // only r2 is granted and r3 throws give [r2].
                try {
                    // check each resource ID for access
                    val responseAccess = raldeTixService?.checkAccess(
                        resource,
                        application,
                        null,
                        null,
                        false,
                        token,
                        "piano_id",
                        null
                    )
                    // keep every resource the user has access to
                    if (responseAccess?.data?.granted == true) {
                        resources.add(resource)
                    }
                } catch (e: Exception) {
                    // a failed access check skips the resource
                }
            }
        }

        // The stored token goes out as serviceSessionId; activeSubscriptions is not passed on this
        // signed-in path.
        return User(
            signedIn = isSignedIn(),
            email = piano?.e,
            userId = piano?.a,
            gender = piano?.c,
            firstName = piano?.d,
            lastName = piano?.f,
            serviceSessionId = token,
            country = CountryModel.fromValue(country),
            pianoAccessList = resources
        ).also { currentUser = it }
    }

    /**
     * Order matters: Fenteno and both services start before the context check, the billing client
     * before the Piano config checks, and ready is set only after both SDK clients exist.
     */
    override suspend fun setUp(context: Context?): Any {
        // start Fenteno
        val apiKey: String? = configManager.config?.general?.fenteno?.apiKey
        // The Fenteno builder runs only when an API key is configured, but start is still
        // called either way.
        if (apiKey != null) {
            // The builder receives VampApp.instance rather than the context argument, so it is
            // configured even when context is null.
            Fenteno.Builder(VampApp.instance)
                .apiKey(apiKey)
                .logLevel(LogLevel.DEBUG)
                .eventListener(eventListener)
                .runningMode(PLYRunningMode.Full).stores(listOf(GoogleStore())).build()
        }
        Fenteno.start { _, _ -> }


        // init ComposerService
        val composerEndpoint = configManager.config?.piano?.composerApiEndpoint.orEmpty()
        // A missing endpoint is passed on as an empty string instead of stopping setup, and both
        // services are assigned before the context check, so they stay set when that check throws.
        composerService = RaldeTixClient(composerEndpoint).composerService.value

        // init RaldeTixService
        val raldeTixEndpoint = configManager.config?.piano?.apiEndpoint.orEmpty()
        raldeTixService = RaldeTixClient(raldeTixEndpoint).raldeTixService.value

        // Billing SDK
        if (context == null) {
            // When this throws, Fenteno and the services are already set up, but billingClient,
            // the SDK clients and ready are not.
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        // Stored before connecting so loadUser and validatePurchase can reach it; the connection
        // outcome goes to storeListener.
        val client = x5.c_2(true, context, purchaseListener)
        billingClient = client
        // Start the service connection with the Google Play Store
        client.e(storeListener)

        // A missing Piano config returns InitFailed. Missing endpoints further down throw
        // instead.
        val id = configManager.config?.piano
            ?: return InitFailed(UnsupportedOperationException("PianoConfigMissing"))
        // asks Piano ID variables
        val pid = id.aid
        // pianoIdEndpoint becomes the Retrofit base URL below, while composerEndpoint and
        // composerApiEndpoint go into the Composer options; any missing one throws after Fenteno
        // and billing have already started.
        val shrkEndpoint = id.pianoIdEndpoint ?: throw UnsupportedOperationException("Piano config missing Endpoint")
        val shrkId = id.composerEndpoint ?: throw UnsupportedOperationException("Piano config missing Composer Endpoint")
        val shrkSettingId = id.composerApiEndpoint ?: throw UnsupportedOperationException("Piano config missing API Endpoint")
        // The forced non-null means a Piano config without aid throws NullPointerException here.
        val aid: String = pid!!

        // start the Piano ID SDK
        if (m7.h_2.c == null) {
            // The shared client is built only when absent, so later setUp calls keep the first
            // instance with its aid and base URL.
            val userAgent = "Piano ID SDK 2.7.0 (Android ${Build.VERSION.RELEASE})"
            val httpClientBuilder = OkHttpClient.Builder()
            httpClientBuilder.addInterceptor(qi.p_2(userAgent, 1))
            val loggingInterceptor = HttpLoggingInterceptor()

            // SystemProperties is not public API, so it is reached through reflection; any
            // reflection failure is logged as a warning and treated as not debug.
            val debugValue = runCatching {
                Class.forName("android.os.SystemProperties")
                    .getMethod("get", String::class.java, String::class.java)
                    .invoke(null, "debug.piano.sdk", null) as? String
            }
            debugValue.exceptionOrNull()?.let {
                Timber.w(it, "can't get value %s from SystemProperties", "debug.piano.sdk")
            }
            // Only the exact string "true" turns on BODY logging; null, an error or any other
            // value keeps logging at NONE.
            val isDebug = debugValue.getOrNull() == "true"
            loggingInterceptor.level = if (isDebug) Level.BODY else Level.NONE
            httpClientBuilder.addInterceptor(loggingInterceptor)
            val httpClient = httpClientBuilder.build()

            // One Moshi instance with two added adapters is shared by the Retrofit converter and
            // the client built below.
            val moshiBuilder = Moshi.Builder()
            moshiBuilder.add(s3.b_2(9))
            moshiBuilder.add(UnixTimeDateAdapter.a)
            val moshi = moshiBuilder.build()

            val retrofitBuilder = Retrofit.Builder()
            retrofitBuilder.client(httpClient)
            // Retrofit throws for a base URL it cannot parse, so a malformed pianoIdEndpoint fails
            // setUp here.
            retrofitBuilder.baseUrl(shrkEndpoint)
            retrofitBuilder.addConverterFactory(MoshiConverterFactory.create(moshi))
            val retrofit = retrofitBuilder.build()
            // Assigned only after the Retrofit service exists, so other methods see either null or
            // a fully built client.
            m7.h_2.c = vi.n_2(retrofit.create(wi.d_2::class.java), moshi, aid)
        }

        // initialize the Composer SDK with its endpoints
        val options = qi.a_2(shrkId, shrkSettingId)
        // Double-checked creation under the lock qi.f_2.f: the outer check skips locking once an
        // instance exists, the inner one stops two concurrent setUp calls from both creating one;
        // the options built above are unused when an instance already exists.
        if (qi.f_2.g == null) {
            synchronized(qi.f_2.f) {
                if (qi.f_2.g == null) {
                    qi.f_2.g = qi.f_2(context, aid, options)
                }
            }
        }

        // success
        ready = true
        return InitSuccess
    }

    /**
     * Without a stored token it returns silently; the token is cleared only after the SDK reports
     * success, so a failed logout throws and keeps the session.
     */
    override suspend fun logout(context: Context?) {
        // valid session ?
        val token = pianoCredentialsRepository.loadToken()?.a ?: return

        // logout and inform backend
        val signedOut = suspendCancellableCoroutine<Boolean> { continuation ->
            val callback: (Result<Any?>) -> Unit = { continuation.resume(it.isSuccess) }
            val client = m7.h_2.c
            if (client != null) {
                client.c(vi.l_2(callback, client, token, 1))
            } else {
                callback(Result.failure(IllegalStateException("Piano ID SDK is not initialized! Make sure that you initialize it via init()")))
            }
        }
        if (!signedOut) {
            throw Exception("Logout failed")
        }

        // finish logout
        pianoCredentialsRepository.saveToken(null)
        sd.c_2.k().h = null
    }

    override suspend fun trackPageView(
        pageView: TrackInfo,
    ): List<String> {
        val customVariables = LinkedHashMap<String, List<String>>()
        val tags = ArrayList<String>()
        val keywords = ArrayList<String>()
        val url = pageView.url ?: ""
        val title = pageView.title ?: ""
        // A missing tag still adds one entry, the empty string, so tags always holds exactly one
        // element.
        tags.add(pageView.trackInfoC1?.tag ?: "")

        val event = si.c_2(
            false,
            Collections.unmodifiableMap(customVariables),
            url,
            null,
            Collections.unmodifiableList(tags),
            Collections.unmodifiableList(keywords),
            null,
            title,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )
        var segments: List<String>? = null
        withTimeoutOrNull(3000L) {
            segments = emptyList()
        }
        return segments ?: emptyList()
    }

    override suspend fun setAdvertisingId(adId: String) {}

    override fun showLogin(
        sender: NavController?, callAdobe: Boolean, callEtracker: Boolean,
        callComscore: Boolean, tierID: Int
    ) {
        // Set even when no launcher is registered; sender, callEtracker and tierID are not read.
        refreshRequired = callAdobe || callComscore

        // start the Piano ID sign-in
        val launcher = purchaseLauncher
        if (launcher != null) {
            val client = m7.h_2.c
                ?: throw IllegalStateException("Piano ID SDK is not initialized! Make sure that you initialize it via init()")
            // The result arrives in the callback registered by registerLogin, which calls signIn;
            // unlike the suspending methods, a missing SDK client throws here.
            launcher.launch(vi.g_2(client))
        }
    }

    override suspend fun syncPurchases() {}

    override suspend fun trackNavigation(
        hostingActivity: AppCompatActivity?,
        payload: NavigationPayload,
        type: DocType,
        isPush: Boolean,
        shouldInterrupt: (piano: Any?, sndSky: Any?) -> Unit,
    ): List<Any> {
        // A missing activity, metadata or Piano metadata returns an empty list before any event is
        // sent.
        if (hostingActivity == null) return emptyList()
        val metadata = payload.metadata ?: return emptyList()
        val piano = metadata.pianoMetadata ?: return emptyList()
        // Each value becomes a one-element list; example: {section: "news"} becomes {section:
        // ["news"]}.
        var customVars: Map<String, List<String>> =
            piano.customVariables?.mapValues { listOf(it.value) } ?: emptyMap()
        // add the in-app subscription for users that are not signed in
        if (currentUser?.signedIn == false && !currentUser?.activeSubscriptions.isNullOrEmpty()) {
            val mutableVars = customVars.toMutableMap()
            mutableVars["inAppSub"] = listOf(currentUser?.activeSubscriptions?.getOrNull(0) ?: "")
            customVars = mutableVars
        }

        val customVariables = LinkedHashMap<String, List<String>>()
        val tags = ArrayList<String>()
        val keywords = ArrayList<String>()
        tags.add(piano.tags ?: "")
        // Falls back from url to fullUrl, then to an empty string.
        val url = metadata.url ?: metadata.fullUrl ?: ""
        customVariables.putAll(customVars)

        val event = si.c_2(
            false,
            Collections.unmodifiableMap(customVariables),
            url,
            null,
            Collections.unmodifiableList(tags),
            Collections.unmodifiableList(keywords),
            null,
            null,
            null,
            null,
            null,
            piano.contentCreated,
            piano.contentAuthor,
            piano.contentSection,
            piano.contentIsNative
        )

        // Sends the event with four listeners, two of which hold the hosting activity and this
        // manager; the method's result is a new empty list whatever the listeners receive.
        sd.c_2.k().a(
            event,
            listOf<ri.a_2>(
                ManagerEventListener(this),
                DefaultEventListener(),
                ActivityExperienceListener(hostingActivity, this),
                ActivityTemplateListener(hostingActivity, this)
            ),
            d9.p_2()
        )
        return ArrayList()
    }

    override suspend fun loadEntitlements(): Set<String> = LinkedHashSet()

    override suspend fun updateTracking(
        generalMetadata: String,
        msgMetadata: String,
        customParams: String,
        isSubscribed: Boolean,
    ) {}

    /**
     * Needs a stored token and a form id, else returns without any call; the current profile is
     * loaded so the update can resend every other custom field with its old value alongside the
     * new country.
     */
    override suspend fun updateUserProperty(key: UserProperty, value: String) {
        val piano = pianoCredentialsRepository.loadToken() ?: return
        val id = configManager.config?.piano?.customFieldsFormId ?: return
        // load user profile
        val profile = suspendCancellableCoroutine<PianoUserProfile?> { continuation ->
            val callback: (Result<PianoUserProfile>) -> Unit = { continuation.resume(it.getOrNull()) }
            val accessToken = piano.a
            val client = m7.h_2.c
            if (client != null) {
                client.c(j1.u_2(callback, client, accessToken, id, 1))
            } else {
                callback(Result.failure(IllegalStateException("Piano ID SDK is not initialized! Make sure that you initialize it via init()")))
            }
        }
        val customFields = profile?.j
        when (key) {
            UserProperty.Country -> {
                // update custom form fields
                val pianoConfig = wi.i_2(id)
                // The map b of this new object collects the fields sent by the update call below.
                val parameters = pianoConfig.b
                // Example: stored fields {newsletter: yes, account_userCountryPreference: CH} with
                // value DE give {newsletter: yes, account_userCountryPreference: DE}; if the
                // profile load failed, only the country is sent.
                customFields?.filter {
                    // keep all fields except the country preference
                    it.a != "account_userCountryPreference"
                }?.forEach { field ->
                    // set it again
                    parameters[field.a] = field.b
                }
                // define currently set country preference
                parameters["account_userCountryPreference"] = value

                // update piano custom fields
                val result = suspendCancellableCoroutine<Result<Any?>> { continuation ->
                    val accessToken = piano.a
                    val callback: (Result<Any?>) -> Unit = { continuation.resume(it) }
                    val client = m7.h_2.c
                    if (client != null) {
                        client.c(j1.u_2(callback, client, accessToken, pianoConfig, 2))
                    } else {
                        callback(Result.failure(IllegalStateException("Piano ID SDK is not initialized! Make sure that you initialize it via init()")))
                    }
                }
                // Every failure, including a missing SDK client, surfaces as this generic
                // exception.
                if (result.isFailure) {
                    throw Exception("Custom field update failed.")
                }
            }
            else -> return
        }

    }

    /**
     * Both casts to MainActivity throw ClassCastException for any other activity; when no view is
     * returned nothing is shown, and purchase results go to PurchaseResultHandler2 with this
     * manager and the activity.
     */
    override fun showPaywall(hostingActivity: AppCompatActivity, id: String) {
        // show the Fenteno paywall for the placement
        Fenteno.presentationViewForPlacement(
            hostingActivity,
            id,
            onClose = { closePaywall(hostingActivity as MainActivity) }
        ) { result, plan ->
            PurchaseResultHandler2(0, this, hostingActivity)(result, plan)
        }?.also {
            // add paywall view to designated viewBinding
            (hostingActivity as MainActivity).showFentenoPaywall(it)
        }

    }

    override fun registerLogin(
        hostingActivity: AppCompatActivity?,
        launcherCallbacks: LoginResultCallback,
    ) {
        // AndroidX requires registerForActivityResult to be called before the activity is started;
        // a null activity leaves purchaseLauncher null and showLogin inert.
        purchaseLauncher = hostingActivity?.registerForActivityResult(vi.e_2()) {
            // the token the sign-in screen answers with signs the user in (none: refused or cancelled)
            signIn(it?.a, it?.b)
            // Reported after signIn, so a cancelled sign-in still reports true when an earlier
            // token is stored.
            launcherCallbacks.onLoginResult(isSignedIn())
            dismissPaywall(hostingActivity)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // not called
    }

    override suspend fun restorePurchases(sender: Activity) {}

    /**
     * Only checks that a token is stored, not that it is still valid.
     */
    override fun isSignedIn(): Boolean {
        return pianoCredentialsRepository.loadToken() != null
    }

    override suspend fun isSubscribed(sku: String): Boolean {
        return false
    }

    /**
     * Finds the owned subscription whose originalJson productId equals oid, maps oid to a termId
     * through pianoMap, then posts a receipt as a conversion; any missing piece or thrown
     * exception yields false.
     */
    suspend fun validatePurchase(
        oid: String
    ): Boolean {
        val purchase = suspendCancellableCoroutine<Purchase?> { continuation ->
            billingClient?.k("subs") { _, purchases ->
                continuation.resume(purchases.firstOrNull { JSONObject(it.originalJson).optString("productId") == oid })
            }
        } ?: return false
        val piano = configManager.config?.piano ?: return false
        val tierId = configManager.config?.general?.inAppPurchase?.pianoMap?.find {
            it.iapId == oid
        }?.termId ?: return false

        // Resulting shape: {"INAPP_DATA_SIGNATURE": signature, "INAPP_PURCHASE_DATA":
        // {autoRenewing, packageName, productId, purchaseToken, orderId}}, serialized to a single
        // string.
        val receipt = JSONObject()
        receipt.put("INAPP_DATA_SIGNATURE", purchase.signature)
        val data = JSONObject()
        val originalJson = JSONObject(purchase.originalJson)
        data.put("autoRenewing", originalJson.optBoolean("autoRenewing"))
        data.put("packageName", originalJson.optString("packageName"))
        data.put("productId", oid)
        data.put("purchaseToken", purchase.purchaseToken)
        data.put("orderId", purchase.orderId)
        receipt.put("INAPP_PURCHASE_DATA", data)
        val receiptData = receipt.toString()

        return try {
            // The stored token's field a is sent, or null when nobody is signed in; success means
            // only that the response carries non-null data.
            val response = composerService?.createConversion(
                piano.aid,
                tierId,
                receiptData,
                pianoCredentialsRepository.loadToken()?.a,
                "piano_id",
                null
            )
            response?.data != null
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Both tokens are required; the token's field a is then read as a JWT to find the user's
     * subject.
     */
    fun signIn(accessToken: String?, refreshToken: String?) {
        if (accessToken == null) return
        if (refreshToken == null) return

        // build the token
        val token = wi.h_2(
            accessToken,
            refreshToken,
            emptyMap()
        )

        // get jwt
        val jwt = token.a

        // A JWT has the form header.payload.signature; the middle part is base64url text, and the
        // URL decoder accepts it without padding, so "h.p.s" decodes "p"; a value without a dot
        // throws here and nothing is saved.
        val chunks = jwt.split('.')
        val decoder = Base64.getUrlDecoder()
        val payload = String(decoder.decode(chunks[1]), Charsets.UTF_8)

        // get subject of jwt
        val subject = JSONObject(payload).getString("sub")

        // Fenteno login happens before the token is saved. An exception anywhere above leaves
        // both untouched.
        if (subject == null) return
        // The sub claim becomes the Fenteno user id, then the token is stored and its field a
        // mirrored as in refreshToken.
        Fenteno.userLogin(subject)
        pianoCredentialsRepository.saveToken(token)
        sd.c_2.k().h = jwt
    }

    // closes the paywall and leaves the current screen unless it is home
    fun dismissPaywall(activity: AppCompatActivity?) {
        // With refreshRequired false, navigation runs only when placementId is a configured
        // paywall template id or the Fenteno container has children; otherwise it returns and
        // leaves placementId untouched.
        if (!refreshRequired) {
            val isPaywallPlacement =
                configManager.config?.piano?.templateIds?.paywall?.contains(placementId) == true
            if (!isPaywallPlacement &&
                (activity as MainActivity).binding.fentenoPaywallContainer.childCount == 0
            ) {
                return
            }
        }
        val mainActivity = activity as MainActivity
        val controller = mainActivity.getNavController()
        // Pops one back-stack entry unless the destination is homeFragment (a null controller pops
        // nothing), then resets both flags so the next paywall starts from a clean state.
        if (controller?.currentDestination?.id != R.id.homeFragment) {
            mainActivity.getNavController()?.popBackStack()
        }
        placementId = null
        refreshRequired = false
    }
}

/*
 * The contract of the Piano provider. initialize and setUp bring its SDKs up, registerLogin hands
 * over an activity and a callback for sign-in results, and showLogin opens the sign-in screen. The
 * remaining calls cover entitlements, purchases, paywall placements and tracking. setUp is typed
 * Any, and trackNavigation returns a list of untyped items.
 */
package app.profile

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import app.actions.LoginResultCallback
import ch.nzz.vamp.MainActivity
import ch.nzz.vamp.data.model.NavigationPayload
import ch.nzz.vamp.data.model.TrackInfo
import ch.nzz.vamp.data.model.User
import ch.nzz.vamp.objects.DocType
import ch.nzz.vamp.objects.UserProperty

/**
 * A profile provider that signs in through its own screen and sells subscriptions (Piano): setup,
 * the user and its entitlements, the paywall and the tracking of pages.
 */
interface SubscriptionManager {
    fun isReady(): Boolean

    fun isSignedIn(): Boolean

    suspend fun initialize(context: Application, isMigration: Boolean)

    /** Sets the provider's SDKs up; gives InitSuccess or InitFailed. */
    suspend fun setUp(context: Context?): Any

    suspend fun refreshToken()

    suspend fun loadUser(): User

    suspend fun logout(context: Context?)

    /**
     * The activity may be null; launcherCallbacks receives the login result.
     */
    fun registerLogin(hostingActivity: AppCompatActivity?, launcherCallbacks: LoginResultCallback)

    fun showLogin(sender: NavController?, callAdobe: Boolean, callEtracker: Boolean, callComscore: Boolean, tierID: Int)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    suspend fun updateUserProperty(key: UserProperty, value: String)

    /**
     * Entitlements come as a set of strings; isSubscribed checks a single SKU.
     */
    suspend fun loadEntitlements(): Set<String>

    suspend fun isSubscribed(sku: String): Boolean

    suspend fun syncPurchases()

    suspend fun restorePurchases(sender: Activity)

    suspend fun openPlacement(placementId: String)

    /**
     * showPaywall takes any AppCompatActivity, while closePaywall needs the main activity itself.
     */
    fun showPaywall(hostingActivity: AppCompatActivity, id: String)

    fun closePaywall(hostingActivity: MainActivity)

    /**
     * Returns the tag strings that come back for a tracked page view.
     */
    suspend fun trackPageView(pageView: TrackInfo): List<String>

    /**
     * shouldInterrupt is called with two untyped values, and the result list holds items typed
     * Any.
     */
    suspend fun trackNavigation(
        hostingActivity: AppCompatActivity?,
        payload: NavigationPayload,
        type: DocType,
        isPush: Boolean,
        shouldInterrupt: (piano: Any?, sndSky: Any?) -> Unit,
    ): List<Any>

    suspend fun updateTracking(generalMetadata: String, msgMetadata: String, customParams: String, isSubscribed: Boolean)

    suspend fun setAdvertisingId(adId: String)
}

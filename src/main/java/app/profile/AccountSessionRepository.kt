/*
 * Every call reads the profile provider from the current config, so a config change reroutes the
 * next call without rebuilding this class. The only state kept here is the last loaded user, set
 * by loadUser and cleared by logout and switchProvider. Login, social login and all bookmark calls
 * go to C1 whatever the provider.
 */
package app.profile

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.config.ConfigManager
import ch.nzz.vamp.data.model.NavigationPayload
import ch.nzz.vamp.data.model.ProfileProvider
import ch.nzz.vamp.data.model.TrackInfo
import ch.nzz.vamp.data.model.User
import ch.nzz.vamp.objects.DocType
import ch.nzz.vamp.objects.UserProperty

/**
 * The profile manager of the app: hands each call to the profile provider that the config names,
 * C1 ([c1Repository]) or Piano ([pianoManager]), and keeps the user it loaded last.
 */
class AccountSessionRepository(
    private val configManager: ConfigManager,
    private val c1Repository: C1UserRepository,
    private val pianoManager: PianoSubscriptionManager,
) : ProfileManager {

    /**
     * hasSubscription reads only this cache, so it is false until loadUser has run, and false
     * again after logout.
     */
    private var user: User? = null

    /**
     * A missing config, general block or provider counts as C1.
     */
    private val usesPiano: Boolean
        get() = configManager.config?.general?.profileProvider == ProfileProvider.Piano

    /**
     * isInitialized and isLoggedIn ask the provider live rather than reading the cached user.
     */
    override fun isInitialized(): Boolean = if (usesPiano) pianoManager.isReady() else c1Repository.isInitialized

    override fun isLoggedIn(): Boolean = if (usesPiano) pianoManager.isSignedIn() else c1Repository.isLoggedIn

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (usesPiano) pianoManager.onActivityResult(requestCode, resultCode, data) else c1Repository.onActivityResult(requestCode, resultCode, data)
    }

    override fun hasSubscription(): Boolean = user?.isSubscriber(configManager) == true

    override suspend fun initialize(application: Application): ProfileInitResult {
        // Only the active provider is set up; the other is left untouched.
        val result = if (usesPiano) pianoManager.setUp(application) else c1Repository.initConnector(application)
        // A guest's requests (country, user groups) go by the device's tracking id, fetched once set up.
        // Without one they fail and fall back to the stored values, so a failure here doesn't fail the setup.
        if (!usesPiano && result == InitSuccess) runCatching { c1Repository.prefetchData(application) }
        // Any result not matched by the branches below, such as a new result type, becomes Failed
        // carrying an IllegalStateException that names it.
        return when (result) {
            InitSuccess -> ProfileInitResult.Success
            // A cancelled setup may go through on another try.
            is InitCancelled -> ProfileInitResult.Retryable(result.error)
            is InitFailed -> ProfileInitResult.Failed(result.error)
            else -> ProfileInitResult.Failed(IllegalStateException("Unknown setup result $result"))
        }
    }

    override suspend fun checkSession() {
        if (usesPiano) pianoManager.refreshToken() else c1Repository.validateSession()
    }

    override suspend fun syncProfile() {
        if (!usesPiano) c1Repository.syncAppStoreCountry()
    }

    /**
     * The cache is written only after the provider's load returns; a thrown error leaves the
     * previous user in place.
     */
    override suspend fun loadUser(): User =
        (if (usesPiano) pianoManager.loadUser() else c1Repository.loadUser()).also { user = it }

    override suspend fun login(idpId: String?, userLogin: String, password: String, keepSignedIn: Boolean) {
        c1Repository.login(idpId, userLogin, password, keepSignedIn)
    }

    override suspend fun socialLogin(activity: Activity) {
        c1Repository.signInWithGoogle(activity)
    }

    override suspend fun logout(context: Context) {
        if (usesPiano) pianoManager.logout(context) else c1Repository.logout()
        // Cleared after the provider's logout returns, so a logout that throws keeps the cached
        // user.
        user = null
    }

    override suspend fun switchProvider(application: Application, toPiano: Boolean) {
        // Clearing first means no user of the old provider survives the switch, even if the setup
        // fails.
        user = null
        if (toPiano) pianoManager.setUp(application) else initialize(application)
    }

    override suspend fun resolveElements(
        activity: AppCompatActivity,
        payload: NavigationPayload,
        docType: DocType,
        refresh: Boolean,
        onTrackEvent: Function2<*, *, *>
    ): List<String> =
        if (usesPiano) {
            // The Piano path passes a no-op tracking callback, so onTrackEvent is used only with
            // C1; its results are turned into strings.
            pianoManager.trackNavigation(activity, payload, docType, refresh) { _, _ -> }.map { it.toString() }
        } else {
            c1Repository.getNavigationTags(activity, payload, docType, refresh, onTrackEvent)
        }

    override suspend fun getTrackIds(trackInfo: TrackInfo?): List<String> {
        // A null trackInfo returns an empty list without calling either provider.
        if (trackInfo == null) return emptyList()
        return if (usesPiano) pianoManager.trackPageView(trackInfo) else c1Repository.flushTrackingEvents(trackInfo)
    }

    override suspend fun setUserProperty(property: UserProperty, value: String) {
        if (usesPiano) pianoManager.updateUserProperty(property, value) else c1Repository.setUserProperty(property, value)
    }

    /**
     * Bookmarks are kept only at C1, whatever the provider.
     */
    override suspend fun loadBookmarks(): Set<String> = c1Repository.getBookmarks()

    override suspend fun isBookmarked(articleId: String): Boolean = c1Repository.isArticleBookmarked(articleId)

    override suspend fun addBookmark(articleId: String) {
        c1Repository.addBookmark(articleId)
    }

    override suspend fun removeBookmark(articleId: String) {
        c1Repository.removeBookmark(articleId)
    }
}

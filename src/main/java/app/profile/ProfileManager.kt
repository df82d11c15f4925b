/*
 * Declares what the screens call whichever provider, C1 or Piano, is active; switchProvider
 * changes that provider at runtime. initialize reports through ProfileInitResult, so callers learn
 * whether a retry makes sense, while checkSession signals an invalid session by throwing.
 * Bookmarks are a set of article ids, and the tracking calls return tag strings.
 */
package app.profile

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import ch.nzz.vamp.data.model.NavigationPayload
import ch.nzz.vamp.data.model.TrackInfo
import ch.nzz.vamp.data.model.User
import ch.nzz.vamp.objects.DocType
import ch.nzz.vamp.objects.UserProperty

/**
 * The user's profile as the screens see it: session, login and logout, the user's data, bookmarks
 * and properties, and the tags the profile provider gives for tracked pages. Backed by the profile
 * provider the config names (C1 or Piano).
 */
interface ProfileManager {
    fun isInitialized(): Boolean

    fun isLoggedIn(): Boolean

    fun hasSubscription(): Boolean

    /**
     * Returns Success, Failed or Retryable; only Retryable invites calling again.
     */
    suspend fun initialize(application: Application): ProfileInitResult

    /** Validates the stored session; throws when it is no longer valid. */
    suspend fun checkSession()

    /** Brings the provider's copy of the profile in line with this device. */
    suspend fun syncProfile()

    suspend fun loadUser(): User

    /** Signs in with the login and password; [idpId] reuses a login ticket of an identity provider. */
    suspend fun login(idpId: String?, userLogin: String, password: String, keepSignedIn: Boolean)

    /**
     * Needs an activity to start the sign-in from.
     */
    suspend fun socialLogin(activity: Activity)

    suspend fun logout(context: Context)

    /** Switches the profile provider: to Piano when [toPiano], else to C1. */
    suspend fun switchProvider(application: Application, toPiano: Boolean)

    /** Tracks the opened document and gives the tags of the elements to show for it. */
    suspend fun resolveElements(
        activity: AppCompatActivity,
        payload: NavigationPayload,
        docType: DocType,
        refresh: Boolean,
        onTrackEvent: Function2<*, *, *>
    ): List<String>

    /** Tracks the page view and gives the tags the provider answers with. */
    suspend fun getTrackIds(trackInfo: TrackInfo?): List<String>

    /**
     * property selects which user field is set; the value is always passed as a string.
     */
    suspend fun setUserProperty(property: UserProperty, value: String)

    /**
     * Bookmarks are keyed by article id: loadBookmarks returns the whole set, and addBookmark and
     * removeBookmark change one id each.
     */
    suspend fun loadBookmarks(): Set<String>

    suspend fun isBookmarked(articleId: String): Boolean

    suspend fun addBookmark(articleId: String)

    suspend fun removeBookmark(articleId: String)

    /** Hands an activity result (a sign-in screen's answer) to the repository of the active provider. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}

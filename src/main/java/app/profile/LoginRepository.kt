/*
 * The contract of the C1 provider's repository. initialize, initConnector and prefetchData set the
 * provider up, and validateSession checks the stored session. The remaining calls cover login,
 * user data, bookmarks, article access and tracking. The activity hooks pass in the main activity
 * and sign-in results. The tracking calls return tag strings.
 */
package app.profile

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import app.actions.ViewModelHolder
import ch.nzz.vamp.MainActivity
import ch.nzz.vamp.data.model.NavigationPayload
import ch.nzz.vamp.data.model.TrackInfo
import ch.nzz.vamp.data.model.User
import ch.nzz.vamp.objects.DocType
import ch.nzz.vamp.objects.UserProperty

/**
 * A profile provider with its own accounts (C1): session, login, the user's data, bookmarks and
 * properties, article access and the tracking of pages.
 */
interface LoginRepository {
    val isInitialized: Boolean

    val isLoggedIn: Boolean

    suspend fun initialize(application: Application, forceFull: Boolean)

    /**
     * Reports its outcome as an InitResult: success, failure, or cancellation together with its
     * exception.
     */
    suspend fun initConnector(context: Context): InitResult

    suspend fun prefetchData(context: Context)

    suspend fun validateSession()

    fun onActivityCreated(activity: MainActivity)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    suspend fun loadUser(): User

    suspend fun login(idpId: String?, firstName: String, lastName: String, keepSignedIn: Boolean)

    suspend fun signInWithGoogle(activity: Activity)

    fun navigateToLogin(
        navController: NavController,
        forceRegwall: Boolean,
        isRegistration: Boolean,
        skipDepartmentMandatory: Boolean,
        popup: Int
    )

    suspend fun setUserProperty(property: UserProperty, value: String)

    suspend fun syncAppStoreCountry()

    suspend fun getBookmarks(): MutableSet<String>

    suspend fun isArticleBookmarked(articleId: String): Boolean

    suspend fun grantArticleAccess(articleId: String)

    suspend fun checkArticleAccess(articleId: String)

    suspend fun flushTrackingEvents(trackInfo: TrackInfo): List<String>

    /**
     * Takes the hosting activity, the document and its type, and returns tag strings. onTrackEvent
     * is a function of two arguments whose types are left open.
     */
    suspend fun getNavigationTags(
        trackInfo: AppCompatActivity,
        payload: NavigationPayload,
        docType: DocType,
        excludeRegwall: Boolean,
        onTrackEvent: Function2<*, *, *>
    ): List<String>

    /**
     * Page hooks for tracking, called with the hosting activity; onViewCreated also gets the
     * screen's view model holder.
     */
    fun onPageCreated(trackInfo: AppCompatActivity, pageTitle: String)

    fun onViewCreated(trackInfo: AppCompatActivity, screenModel: ViewModelHolder)
}

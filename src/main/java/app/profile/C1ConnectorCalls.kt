/*
 * Wraps the callback-based C1 connector in suspend functions: each public call builds its request
 * inside the private call helper, which waits for the connector's callback. Results come back as a
 * pair of response and status, and both may be null. Some calls skip the network when local state
 * already settles the answer, and some first map their parameters to events or flags.
 */
package app.profile

import android.app.Activity
import com.prirovan.connector.sdk.C1Connector
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorFlushEventsResponse
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetEntitlementsResponse
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetLoginTicketResponse
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetServiceTicketResponse
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetUserMasterDataResponse
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGoogleSignInResponse
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorMatchingUserGroupsResponse
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorSessionResponse
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorTrackingIdResponse
import com.prirovan.connector.sdk.datamodel.responses.C1GetBookmarksResponse
import com.prirovan.connector.sdk.datamodel.responses.C1GetUserReadDocumentsResponse
import com.prirovan.connector.sdk.datamodel.responses.C1UserPropertyResponse
import com.prirovan.connector.sdk.model.entity.TrackEntity
import com.prirovan.connector.sdk.model.signin.C1ConnectorGoogleProvider
import com.prirovan.connector.sdk.remoting.ApiResponseStatus
import com.prirovan.connector.sdk.remoting.WebService
import com.prirovan.connector.sdk.remoting.WebServiceCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/*
 * The C1 connector's calls as the profile repository uses them: each suspends until the
 * connector's callback answers and gives the response with its status; a failure is thrown, a
 * cancelled call cancels the caller.
 */

private suspend fun <T> call(request: (WebServiceCallback<T>) -> Unit): Pair<T, ApiResponseStatus?> =
    suspendCancellableCoroutine { continuation ->
        request(object : WebServiceCallback<T> {
            // The status is passed through unchecked: success here only means the callback chose
            // onSuccess, so callers must inspect it.
            override fun onSuccess(status: ApiResponseStatus?, response: T) {
                // The pair puts the response first, e.g. (session, status); status may be null
                // when the connector gives none.
                continuation.resume(response to status)
            }

            // Cancel and failure never produce a pair; only onSuccess resumes with a value.
            override fun onCancel() {
                // The caller sees a CancellationException, which parent coroutines treat as normal
                // cancellation, not as a failure.
                continuation.cancel()
            }

            override fun onFailure(e: Exception) {
                // If the caller was cancelled before the answer came, this resume and onSuccess's
                // are dropped by the cancellable continuation.
                continuation.resumeWithException(e)
            }
        })
    }

/**
 * Checks that the stored global session is still valid. A guest has no global session, so there is
 * nothing to check: the answer is then empty (no session) rather than a failed request.
 */
suspend fun C1Connector.validateSession(): Pair<C1ConnectorSessionResponse?, ApiResponseStatus?> =
    if (globalSessionToken.isNullOrEmpty()) null to null
    else call<C1ConnectorSessionResponse?> { validateGlobalSession(it) }

/**
 * Like the other getters here, it passes on a nullable response just as the connector gives it.
 */
suspend fun C1Connector.getUserMasterData() = call<C1ConnectorGetUserMasterDataResponse?> { getUserMasterdata(it) }

/**
 * Like every call here, a connector failure surfaces as the thrown exception, not inside the pair.
 */
suspend fun C1Connector.getEntitlements() = call<C1ConnectorGetEntitlementsResponse?> { getEntitlementsForUser(it) }

/** The actions of all user groups the signed-in user, or a guest's device (tracking id), belongs to. */
suspend fun C1Connector.getUserActionGroups() = call<C1ConnectorMatchingUserGroupsResponse?> {
    // A null userId selects the tracking-id variant; both variants pass ActionType.ALL and null as
    // the second argument.
    if (userId == null) getMatchingUserGroupActionsForTrackingId(WebService.ActionType.ALL, null, it)
    else getMatchingUserGroupActionsForUser(WebService.ActionType.ALL, null, it)
}

/**
 * Fetches all properties at once, where getUserProperty asks for a single name and defaults to the
 * tracking id.
 */
suspend fun C1Connector.getUserProperties() = call<Array<C1UserPropertyResponse>?> { getAllUserProperties(it) }

/**
 * Array responses may be null as well as empty; callers must handle both.
 */
suspend fun C1Connector.getUserReadDocuments() = call<Array<C1GetUserReadDocumentsResponse>?> { getUserReadDocuments(it) }

/** Gets the device a tracking id before the first request that needs one. */
suspend fun C1Connector.prefetchData() {
    // The response is discarded; once trackingId is non-null, later calls skip the request
    // entirely.
    if (trackingId == null) call<C1ConnectorTrackingIdResponse?> { generateTrackingId(it) }
}

/** The user's bookmarks on the site. */
suspend fun C1Connector.getBookmarks(site: String) = call<Array<C1GetBookmarksResponse>?> { getUserBookmarks(site, it) }

/** Tracks the events and gives the connector's answer to them. */
suspend fun C1Connector.flushEvents(vararg events: TrackEntity.Event) =
    call<C1ConnectorFlushEventsResponse?> { trackEvent("app", arrayOf(*events), it) }

/** Tracks that the article of the site is opened and gives the answer about its access. */
suspend fun C1Connector.checkArticle(site: String, nzzId: String?, cmsId: String) =
    flushEvents(*articleEvents(site, nzzId, cmsId, "check_access"))

/** Tracks that the article of the site is unlocked for the user. */
suspend fun C1Connector.grantSiteAccessArticle(site: String, nzzId: String?, cmsId: String) =
    flushEvents(*articleEvents(site, nzzId, cmsId, "grant_access"))

/**
 * Example: site s, nzzId null, cmsId 42 and action check_access give SITE s, CMS_ID 42, CONTENT_ID
 * 42, ACTION check_access; a non-null nzzId replaces only CMS_ID.
 */
private fun articleEvents(site: String, nzzId: String?, cmsId: String, action: String) = arrayOf(
    TrackEntity.Event.SITE.initValue(site),
    TrackEntity.Event.CMS_ID.initValue(nzzId ?: cmsId),
    TrackEntity.Event.CONTENT_ID.initValue(cmsId),
    TrackEntity.Event.ACTION.initValue(action),
)

/** Creates a login ticket of the connector's own identity provider. */
suspend fun C1Connector.idpLoginTicketCreate() = call<C1ConnectorGetLoginTicketResponse?> { createLoginTicket(it) }

/** Signs in with login and password; [permanent] keeps the session beyond this run of the app. */
suspend fun C1Connector.sessionCreate(login: String, password: String, permanent: Boolean) =
    call<C1ConnectorSessionResponse?> { createGlobalSession(login, password, permanent, it) }

/** A ticket for the configured service, from the global session. */
suspend fun C1Connector.serviceTicketCreate(serviceId: String?) =
    call<C1ConnectorGetServiceTicketResponse?> { createServiceTicket(serviceId, it) }

/** The session of the configured service, from its ticket. */
suspend fun C1Connector.sessionCreateService(serviceId: String?) =
    call<C1ConnectorSessionResponse?> { createServiceSession(serviceId, it) }

/** Stores the property at the user, or at the device's tracking id when [forTrackingId] is 1. */
suspend fun C1Connector.createOrUpdateUserProperty(name: String, value: String, forTrackingId: Int) {
    // Any value other than 1, such as 0 or 2, stores the property at the user. Both responses are
    // discarded and the function returns Unit.
    if (forTrackingId == 1) call<Void?> { addUserPropertyToTrackingId(name, value, it) }
    else call<C1UserPropertyResponse?> { addUserProperty(name, value, it) }
}

/** The property of the device's tracking id, or of the user when [forTrackingId] is false. */
suspend fun C1Connector.getUserProperty(name: String, forTrackingId: Boolean = true) =
    call<C1UserPropertyResponse?> { if (forTrackingId) getUserPropertyForTrackingId(name, it) else getUserProperty(name, it) }

/** Ends the user's sessions at C1 and, once ended, forgets them on this device (the tracking id stays). */
suspend fun C1Connector.sessionTerminate(serviceId: String?) = call<Void?> { signOut(serviceId, it) }

/** Bookmarks the document of the site for the user. */
suspend fun C1Connector.bookmarkCreate(site: String, documentId: String) =
    call<Void?> { createUserBookmark(site, documentId, it) }

/** Removes the user's bookmark of the document of the site. */
suspend fun C1Connector.bookmarkDelete(site: String, documentId: String) =
    call<Void?> { deleteUserBookmark(site, documentId, it) }

/**
 * Signs in with the Google account the user picks for the service; the provider answers once its
 * onActivityResult has the account.
 */
suspend fun C1ConnectorGoogleProvider.startGoogleSignInFlow(activity: Activity, serviceId: String?, googleClientId: String) =
    call<C1ConnectorGoogleSignInResponse?> { signIn(activity, serviceId, googleClientId, it) }

/*
 * Connects the app's sign-in, profile, bookmark, article-access and tracking features to one
 * C1Connector instance. initConnector must run first: it builds the connector from the loaded
 * config and validates the session. Most methods reach the connector through the throwing
 * connector getter, so calling them earlier fails, while isLoggedIn and isInitialized simply
 * report false. loadUser branches on sign-in state: a guest gets country and region from user
 * properties and action groups, falling back to values cached in preferences, and a signed-in user
 * gets master data, entitlements, properties, bookmarks and read documents. The session field is
 * shared state: validateSession fills it, logout and a failed validation clear it, and loadUser
 * passes it on for the login name.
 */
package app.profile

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import app.actions.ViewModelHolder
import app.bookmarks.BookmarkIds
import app.config.AppPreferencesManager
import app.config.ConfigManager
import app.config.ConfigStore
import app.di.AccountRepository
import app.json.GsonProvider
import timber.log.Timber
import analytics.perf.PerformanceTrace
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.MainActivity
import ch.nzz.vamp.analytics.Performance
import ch.nzz.vamp.data.model.CountryModel
import ch.nzz.vamp.data.model.NavigationPayload
import ch.nzz.vamp.data.model.Region
import ch.nzz.vamp.data.model.TrackInfo
import ch.nzz.vamp.data.model.User
import ch.nzz.vamp.objects.DocType
import ch.nzz.vamp.objects.ThunderElement
import ch.nzz.vamp.objects.TrackStatus
import ch.nzz.vamp.objects.UserProperty
import ch.nzz.vamp.objects.UserStatus
import com.prirovan.connector.sdk.C1Connector
import com.prirovan.connector.sdk.datamodel.Session
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorMatchingUserGroupsResponse
import com.prirovan.connector.sdk.datamodel.responses.C1GetUserReadDocumentsResponse
import com.prirovan.connector.sdk.model.C1ConnectorSettings
import com.prirovan.connector.sdk.model.entity.TrackEntity
import com.prirovan.connector.sdk.model.signin.C1ConnectorGoogleProvider
import kotlinx.coroutines.coroutineScope
import java.util.concurrent.CancellationException
import java.util.regex.Pattern

class C1UserRepository(
    private val configManager: ConfigManager
    , private val userManager: AccountRepository
    , private val userPreferencesManager: ConfigStore
    , private val appPreferencesManager: AppPreferencesManager
    , gsonProvider: GsonProvider
) : LoginRepository {

    /**
     * Stays null until initConnector builds it, and is set back to null when that method's session
     * validation fails or is cancelled, which makes isInitialized false again.
     */
    private var c1Connector: C1Connector? = null
    internal var googleProvider: C1ConnectorGoogleProvider? = null
    private var session: Session? = null
    /**
     * Copied from the config by initConnector; it is null before that, and every service-ticket,
     * service-session, Google sign-in and logout call passes it on.
     */
    internal var serviceId: String? = null

    override val isInitialized: Boolean
        get() = c1Connector != null

    /**
     * Non-null access for the methods below; reading it before a successful initConnector throws
     * UninitializedPropertyAccessException instead of returning null.
     */
    val connector: C1Connector
        get() = c1Connector ?: throw UninitializedPropertyAccessException("C1 not initialized")

    override suspend fun initialize(application: Application, forceFull: Boolean) {}

    override suspend fun grantArticleAccess(articleId: String) {
        // Fails with IllegalStateException for guests, before any connector call is made.
        check(isLoggedIn) { "User has to be logged in" }
        val siteName = configManager.config?.c1?.siteName ?: throw IllegalArgumentException("Missing site name")
        // Each '.' in the pattern matches any character. For example "1.123456" and "abc/ld.1.987"
        // match, so the raw id is sent as nzzId, while "abc" does not, so nzzId is null. The
        // normalized form is always sent as cmsId.
        val isBookmarkId = Pattern.compile("(.*/ld.)?1.[0-9]+").matcher(articleId).matches()
        val nzzId = if (isBookmarkId) articleId else null
        val cmsId = BookmarkIds.normalize(articleId)
        val result = coroutineScope { connector.grantSiteAccessArticle(siteName, nzzId, cmsId) }
        requireNotNull(result) { "Missing site name" }
    }

    override suspend fun validateSession() {
        try {
            val trace = PerformanceTrace(Performance.Event.C1ValidateSession)
            trace.start()
            // Stores the connector's session so loadUser can read the login name. Any exception
            // clears the stored session and is rethrown, so the caller still sees the failure.
            val result = coroutineScope { connector.validateSession() }
            trace.stop()
            Timber.tag("C1").d(result.toString())
            session = result.first?.session
        } catch (e: Exception) {
            session = null
            throw e
        }
    }

    override fun onActivityCreated(activity: MainActivity) {}

    override suspend fun loadUser(): User {
        // Sign-in state is read from the connector's userId, not from the stored session, so a
        // signed-in user whose session is null still takes the signed-in branch.
        return if (!isLoggedIn) {
            loadAnonymousUser()
        } else {
            loadSignedInUser(session)
        }
    }

    private suspend fun loadAnonymousUser(): User {
        // A guest's requests go by the device's tracking id: one the setup couldn't fetch is fetched again.
        try { coroutineScope { connector.prefetchData() } } catch (e: Exception) {}
        // A saved value that matches no CountryModel type (compared ignoring case), or a
        // preference read that throws, yields null.
        val cachedCountry = try {
            appPreferencesManager.country?.let { saved ->
                CountryModel.values().firstOrNull { it.type.equals(saved, true) }
            }
        } catch (e: Exception) { null }
        val cachedRegion = try { appPreferencesManager.region } catch (e: Exception) { null }

        val trace = PerformanceTrace(Performance.Event.C1GetAnonymousUserInfo)
        trace.start()
        // On failure the values cached in the preferences are kept
        val country = try { getAnonymousCountry() } catch (e: Exception) { cachedCountry }
        // The cached region is used only when the lookup throws. A missing config or a property
        // value matching no configured region key yields null, not the cached value.
        val region = try {
            configManager.config?.regions?.regions
                ?.find { it.key.equals(getUserPropertyValue(UserProperty.Region), true) }
        } catch (e: Exception) { cachedRegion }
        trace.stop()

        // Only non-null results are written back, so a lookup that finds nothing leaves the cached
        // preferences untouched.
        country?.type?.let { appPreferencesManager.country = it }
        region?.let { appPreferencesManager.region = it }

        // A guest with no resolved country is shown as CH.
        return User(
            signedIn = false,
            country = country ?: CountryModel.CH,
            region = region,
            readArticles = userManager.appPreferencesManager.readArticles.toMutableList()
        )
    }

    private suspend fun loadSignedInUser(session: Session?): User {
        val trace = PerformanceTrace(Performance.Event.C1GetUserInfo)
        val masterData = coroutineScope { connector.getUserMasterData() }
        Timber.tag("C1").d(masterData.first.toString())
        // Logging aside, the remote calls run in order: master data, entitlements, action groups,
        // properties, bookmarks and read documents; an exception from any of them aborts the load.
        val entitlements = coroutineScope { connector.getEntitlements() }
        entitlements.first?.entitlements?.forEach { Timber.tag("C1").d(it.toString()) }
        val actionGroups = fetchAccountInfo()
        Timber.tag("C1").d(actionGroups.toString())
        val properties = coroutineScope { connector.getUserProperties() }
        properties.first?.forEach { Timber.tag("C1").d(it.toString()) }
        val bookmarks = getBookmarks()
        trace.stop()
        val readArticles = coroutineScope { connector.getUserReadDocuments() }
        val c1Entitlements = entitlements.first?.entitlements
        val c1User = masterData.first?.masterdata
        val propertyResponses = properties.first
        val readDocuments = readArticles.first ?: emptyArray<C1GetUserReadDocumentsResponse>()
        // Example: action groups holding "country_header_passive:AT" and "country_header:DE" give
        // passive AT and liked DE, and the user's country becomes AT. With neither action, or no
        // groups at all, liked falls back to CH and the country is CH.
        val liked = actionGroups?.let {
            findCountryInActionGroups(it, "country_header").second ?: CountryModel.CH
        } ?: CountryModel.CH
        val passive = actionGroups?.let {
            findCountryInActionGroups(it, "country_header_passive").second
        }
        val recentRegion = try { userPreferencesManager.region } catch (e: Exception) { null }
        val userProperties = HashMap<UserProperty, String>()
        var appStoreCountry: CountryModel? = null
        var propertyRegion: Region? = null
        if (propertyResponses != null) {
            for (property in propertyResponses) {
                // Property names that match no UserProperty key are skipped, both for the special
                // cases below and for the properties map.
                val userProperty = UserProperty.values().firstOrNull { property.name == it.key }
                val propertyValue = property.value
                when (userProperty) {
                    UserProperty.AppStoreCountry -> {
                        appStoreCountry = CountryModel.values().firstOrNull { it.type.equals(propertyValue, true) }
                    }
                    UserProperty.Region -> {
                        propertyRegion = configManager.config?.regions?.regions?.firstOrNull { it.key.equals(propertyValue, true) }
                        // Preferences are updated only when the value names a configured region
                        // that differs from the one stored, so an unknown value never erases the
                        // stored region.
                        if (propertyRegion != recentRegion && propertyRegion != null) {
                            userPreferencesManager.region = propertyRegion
                        }
                    }
                    else -> Unit
                }
                if (userProperty != null) {
                    // If the same name appears twice, the later value overwrites the earlier one
                    // in the map.
                    userProperties[userProperty] = propertyValue
                }
            }
        }
        // The region falls back to the region read from preferences before the loop when the
        // property is missing or matches no configured region, and defaultCountry falls back to CH
        // when no AppStoreCountry property matched.
        return User(
            signedIn = true,
            userId = connector.userId,
            userLogin = session?.user?.login ?: "",
            firstName = c1User?.get("first_name") ?: "",
            lastName = c1User?.get("last_name") ?: "",
            email = c1User?.get("email") ?: "",
            gender = c1User?.get("gender") ?: "",
            serviceSessionId = connector.userModel?.sessionServiceId ?: "",
            trackingId = connector.userModel?.trackingId ?: "",
            entitlements = c1Entitlements?.map { entitlement ->
                User.Entitlement(
                    storeId = entitlement.store_id,
                    entitlementId = entitlement.entitlement_id,
                    elements = entitlement.elements?.map { element ->
                        User.Entitlement.Element(
                            elementId = element.element_id
                        )
                    } ?: emptyList()
                )
            } ?: emptyList(),
            userActions = actionGroups?.action_groups?.map { it.action } ?: emptyList(),
            country = passive ?: liked,
            defaultCountry = appStoreCountry ?: CountryModel.CH,
            bookmarks = bookmarks,
            properties = userProperties,
            region = propertyRegion ?: recentRegion,
            readArticles = readDocuments.map { it.cms_id }.toMutableList()
        )
    }

    override suspend fun prefetchData(context: Context) {
        coroutineScope { connector.prefetchData() }
    }

    override suspend fun initConnector(context: Context): InitResult {
        // A missing config is reported as InitFailed without creating a connector, so
        // isInitialized stays false.
        val config = configManager.config
            ?: return InitFailed(Exception("Config not initialized"))
        serviceId = config.c1.serviceIdAndroid
        val connectorSettings = C1ConnectorSettings().apply {
            setApiBaseUrl(config.c1.api)
            setCipBaseUrl(config.c1.cip)
            setClientKey(config.c1.key)
            setClientSecret(config.c1.secret)
            setTrackingFlushLimit(5)
            setOrigin("app")
            setEnableNetworkSecurityHeader(true)
            setRandomizeDeviceIdOnFirstLaunch(false)
            setAppId("YOUR_APP_ID")
            setStoreId(config.c1.storeId)
        }
        // The application context is passed so the connector does not hold on to an activity.
        c1Connector = C1Connector(context.applicationContext, connectorSettings)
        // The Google provider is taken from the new connector before validation and is kept even
        // if validation fails below.
        googleProvider = connector.c1ConnectorGoogleProvider
        val trace = PerformanceTrace(Performance.Event.C1Init)
        trace.start()
        try {
            coroutineScope { connector.validateSession() }
        } catch (e: CancellationException) {
            c1Connector = null
            return InitCancelled(e)
        } catch (e: Exception) {
            c1Connector = null
            return InitFailed(e)
        }
        trace.stop()
        return InitSuccess
    }

    override suspend fun flushTrackingEvents(trackInfo: TrackInfo): List<String> {
        return try {
            // With no trackInfoC1 the event array is empty and flushEvents receives no events. Any
            // exception, including an uninitialized connector, yields an empty list, so the result
            // holds at most one snippet parameter.
            val events = buildTrackingEvents(trackInfo)
            val result = coroutineScope { connector.flushEvents(*events) }
            listOfNotNull(result.first?.user_group_actions?.cms_snippet?.parameter)
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Splits the id into nzzId and cmsId exactly like grantArticleAccess, but asks the connector
     * to check access instead of granting it.
     */
    override suspend fun checkArticleAccess(articleId: String) {
        check(isLoggedIn) { "User has to be logged in" }
        val siteName = configManager.config?.c1?.siteName ?: throw IllegalArgumentException("Missing site name")
        val isBookmarkId = Pattern.compile("(.*/ld.)?1.[0-9]+").matcher(articleId).matches()
        val nzzId = if (isBookmarkId) articleId else null
        val cmsId = BookmarkIds.normalize(articleId)
        val result = coroutineScope { connector.checkArticle(siteName, nzzId, cmsId) }
        requireNotNull(result) { "Missing site name" }
    }

    override fun navigateToLogin(
        navController: NavController,
        forceRegwall: Boolean,
        isRegistration: Boolean,
        skipDepartmentMandatory: Boolean,
        popup: Int
    ) {
        // Skips navigation when the login screen is already showing, so repeated calls do not
        // stack a second login fragment.
        if (navController.currentDestination?.id != R.id.loginFragment) {
            navController.navigate(R.id.action_global_loginFragment, Bundle().apply {
                putBoolean("forceRegwall", forceRegwall)
                // The bundle keys differ from the parameter names: isRegistration is passed as
                // "forceMailCheck" and skipDepartmentMandatory as "subdepartmentRegwall".
                putBoolean("forceMailCheck", isRegistration)
                putBoolean("subdepartmentRegwall", skipDepartmentMandatory)
                putInt("screensToPopOnBackNavigation", popup)
            }, null)
        }
    }

    override suspend fun syncAppStoreCountry() {
        // When isFreeBeer is true the method returns before any connector call.
        if (configManager.isFreeBeer()) return
        val actionGroups = fetchAccountInfo()
        val appStoreCountryHeader =
            actionGroups?.let { findCountryInActionGroups(it, "country_header_passive").first }
        appStoreCountryHeader?.let {
            // Only a failure to write the property is swallowed; a failure to fetch the action
            // groups still propagates.
            try {
                setUserProperty(UserProperty.AppStoreCountry, it)
            } catch (e: Exception) {
                //silently catch
            }
        }
    }

    override suspend fun getNavigationTags(trackInfo: androidx.appcompat.app.AppCompatActivity, payload: NavigationPayload, docType: DocType, excludeRegwall: Boolean, onTrackEvent: Function2<*, *, *>) : List<String> {
        // Without metadata the method returns no tags and sends no event.
        val nativeContent = payload.metadata ?: return listOf()
        // A URL containing "briefing" forces the registration check below unless excludeRegwall is
        // set.
        val isBriefing = nativeContent.url?.contains("briefing") == true && !excludeRegwall
        // nzzPath is preferred over the URL and is sent as both content id and URL; an empty
        // kicker becomes "none" and an empty channel becomes "Startseite".
        val path = nativeContent.nzzPath ?: nativeContent.url.orEmpty()
        val actions = arrayOf(
            TrackEntity.Event.ORIGIN.initValue("app"),
            TrackEntity.Event.DOC_TYPE.initValue(docType.value),
            TrackEntity.Event.SITE.initValue(configManager.config?.c1?.siteName.orEmpty()),
            TrackEntity.Event.CMS_ID.initValue(nativeContent.nzzId.orEmpty()),
            TrackEntity.Event.HEADING.initValue(nativeContent.title ?: ""),
            TrackEntity.Event.KICKER.initValue(
                nativeContent.catchline?.takeIf { it.isNotBlank() } ?: "none"
            ),
            TrackEntity.Event.CONTENT_ID.initValue(path),
            TrackEntity.Event.URL.initValue(path),
            TrackEntity.Event.CHANNEL.initValue(
                nativeContent.channel?.takeIf { it.isNotBlank() } ?: "Startseite"
            ),
            TrackEntity.Event.SUBCHANNEL.initValue(nativeContent.subChannel),
            TrackEntity.Event.SUBSUBCHANNEL.initValue(nativeContent.subSubChannel),
            TrackEntity.Event.ACTION.initValue(TrackEntity.Action.PAGE_VIEW),
            TrackEntity.Event.SESSION_ID.initValue(connector.userModel?.sessionServiceId.orEmpty()),
            TrackEntity.Event.TAG.initValue(nativeContent.tag ?: ""),
        )
        val result = coroutineScope { connector.flushEvents(*actions) }.first
        val tags = mutableListOf<String>()
        // A guest on a paywalled page, or on a briefing, gets only the RegistrationRequired tag.
        // In every other case the snippet parameters from both action_groups and
        // user_group_actions are collected, so the list may hold several tags or none.
        if (result?.user_status == UserStatus.Anonymous.value && (result?.status == TrackStatus.PayWall.value || isBriefing)) {
            tags += ThunderElement.RegistrationRequired.value
        } else {
            result?.action_groups?.cms_snippet?.parameters?.let { tags += it }
            result?.user_group_actions?.cms_snippet?.parameter?.let { tags += it }
        }
        // The flush result is logged only for sections and articles.
        if (docType == DocType.Section || docType == DocType.Article) {
            Timber.tag("C1").d(result?.toString())
        }
        return tags
    }

    override suspend fun getBookmarks(): MutableSet<String> {
        // Guests and configs without a site name both get an empty set and make no connector call.
        if (!isLoggedIn) return mutableSetOf()
        val siteName = configManager.config?.c1?.siteName
        val bookmarks = siteName?.let { name ->
            coroutineScope { connector.getBookmarks(name) }
        }
        // Ids are normalized before going into the set, so two stored ids with the same normalized
        // form collapse into one entry.
        val cmsIds = bookmarks?.first?.map { BookmarkIds.normalize(it.document_id) } ?: listOf()
        return cmsIds.toMutableSet()
    }

    override suspend fun login(idpId: String?, firstName: String, lastName: String, keepSignedIn: Boolean) {
        // A given idpId is handed to the connector as the login ticket; without one the connector
        // creates the ticket remotely. Either way the global and service sessions are created
        // next.
        if (idpId != null) {
            connector.setLoginTicket(idpId)
        } else {
            coroutineScope { connector.idpLoginTicketCreate() }
        }
        createGlobalSession(firstName, lastName, keepSignedIn)
    }

    override suspend fun setUserProperty(property: UserProperty, value: String) {
        // The third argument depends only on sign-in state: 1 for a guest, 0 for a signed-in user.
        val count = if (!isLoggedIn) 1 else 0
        coroutineScope { connector.createOrUpdateUserProperty(property.key, value, count) }
    }

    override fun onPageCreated(trackInfo: androidx.appcompat.app.AppCompatActivity, pageTitle: String) {}
    override fun onViewCreated(trackInfo: androidx.appcompat.app.AppCompatActivity, screenModel: ViewModelHolder) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passes the activity result on to the Google provider so its sign-in flow can finish;
        // without a provider the result is ignored.
        googleProvider?.onActivityResult(requestCode, resultCode, data)
    }

    override suspend fun signInWithGoogle(activity: Activity) {
        // The client id must be present before the sign-in flow starts.
        val googleClientId = configManager.config?.c1?.googleClientId ?: throw Exception("Google Client Id missing")
        Timber.d("googleClientId: $googleClientId")
        // If the provider is null the flow is skipped, but the service session below is still
        // requested.
        coroutineScope { googleProvider?.startGoogleSignInFlow(activity, serviceId, googleClientId) }
        if (createServiceSession() == null) throw Exception("Google Client Id missing")
    }

    override val isLoggedIn: Boolean
        get() = isInitialized && connector.userId != null

    override suspend fun isArticleBookmarked(articleId: String): Boolean {
        check(isLoggedIn) { "User has to be logged in" }

        val siteName = configManager.config?.c1?.siteName ?: throw IllegalArgumentException("Missing site name")
        val bookmarks = coroutineScope { connector.getBookmarks(siteName) }.first
        // The given articleId is not normalized: it must equal either the stored id or the stored
        // id's normalized form. A null response counts as not bookmarked.
        return bookmarks?.any {
            it?.document_id == articleId || it?.document_id?.let { cmsId -> BookmarkIds.normalize(cmsId) } == articleId
        } ?: false
    }

    /**
     * Builds the same page-view event set as getNavigationTags, but always with the Article doc
     * type and with fields taken from trackInfo.
     */
    private fun buildTrackingEvents(trackInfo: TrackInfo): Array<TrackEntity.Event> {
        val c1ConnectorTrackingInfo = trackInfo.trackInfoC1 ?: return emptyArray()
        return arrayOf(
            TrackEntity.Event.ORIGIN.initValue("app"),
            TrackEntity.Event.DOC_TYPE.initValue(DocType.Article.value),
            TrackEntity.Event.SITE.initValue(configManager.config?.c1?.siteName.orEmpty()),
            TrackEntity.Event.CMS_ID.initValue(c1ConnectorTrackingInfo.cmsId.orEmpty()),
            TrackEntity.Event.HEADING.initValue(trackInfo.title ?: ""),
            TrackEntity.Event.KICKER.initValue(
                trackInfo.catchline?.takeIf { it.isNotBlank() } ?: "none"
            ),
            TrackEntity.Event.CONTENT_ID.initValue(trackInfo.url),
            TrackEntity.Event.URL.initValue(trackInfo.url),
            TrackEntity.Event.CHANNEL.initValue(
                c1ConnectorTrackingInfo.channel?.takeIf { it.isNotBlank() } ?: "Startseite"
            ),
            TrackEntity.Event.SUBCHANNEL.initValue(c1ConnectorTrackingInfo.subChannel.orEmpty()),
            TrackEntity.Event.SUBSUBCHANNEL.initValue(c1ConnectorTrackingInfo.subSubChannel.orEmpty()),
            TrackEntity.Event.ACTION.initValue(TrackEntity.Action.PAGE_VIEW),
            TrackEntity.Event.SESSION_ID.initValue(connector.userModel?.sessionServiceId.orEmpty()),
            TrackEntity.Event.TAG.initValue(c1ConnectorTrackingInfo.tag.orEmpty()),
        )
    }

    suspend fun createGlobalSession(firstName: String, lastName: String, keepSignedIn: Boolean): Session? {
        val trace = PerformanceTrace(Performance.Event.C1CreateGlobalSession)
        trace.start()
        // The global session must exist before the service ticket is created. The returned session
        // is the global one; the service session's result is discarded.
        val result = coroutineScope { connector.sessionCreate(firstName, lastName, keepSignedIn) }
        createServiceSession()
        trace.stop()
        return result.first?.session
    }

    suspend fun createServiceSession(): Session? {
        val trace = PerformanceTrace(Performance.Event.C1CreateServiceTicket)
        trace.start()
        // The service ticket is created before the service session that depends on it; if either
        // call fails, the exception propagates.
        coroutineScope { connector.serviceTicketCreate(serviceId) }
        Timber.tag("VAMP").d("Service ticket creation successful")
        trace.stop()
        val result = coroutineScope { connector.sessionCreateService(serviceId) }
        Timber.tag("VAMP").d("Service session creation successful")
        return result.first?.session
    }

    /**
     * Returns null when the connector's response carries no action groups; exceptions are not
     * caught here.
     */
    suspend fun fetchAccountInfo() = coroutineScope { connector.getUserActionGroups() }.first

    private suspend fun getAnonymousCountry(): CountryModel {
        val trace = PerformanceTrace(Performance.Event.C1GetAnonymousUserCountry)
        trace.start()
        // A failed property fetch falls through to the action groups instead of throwing.
        val result = try {
            coroutineScope {
                connector.getUserProperty(UserProperty.AppStoreCountry.key)
            }
        } catch (e: Exception) {
            return resolveCountryFromGroups()
        }
        trace.stop()
        val country = CountryModel.fromValue(result.first?.value)
        // A value that maps to Unknown, including a missing one, also falls through to the action
        // groups.
        if (country != CountryModel.Unknown) return country
        return resolveCountryFromGroups()
    }

    private suspend fun resolveCountryFromGroups(): CountryModel {
        val trace = PerformanceTrace(Performance.Event.C1AnonymousCountryFromGroup)
        trace.start()
        val actionGroups = fetchAccountInfo()
        trace.stop()
        val appStoreCountry = actionGroups?.let {
            findCountryInActionGroups(it, "country_header_passive").second
        }
        val sessionCountry = actionGroups?.let {
            findCountryInActionGroups(it, "country_header").second
        }
        // The passive header wins over the session header, and CH is used when neither matches a
        // country. Example: only "country_header:FR" present gives FR.
        return appStoreCountry ?: sessionCountry ?: CountryModel.CH
    }

    private suspend fun getUserPropertyValue(property: UserProperty) =
        coroutineScope {
            // The second argument is true for a guest and false for a signed-in user.
            connector.getUserProperty(property.key, !isLoggedIn)
        }.first?.value

    /**
     * Ends the session at C1 and forgets the signed-in user on this device, also when C1 no longer
     * knows the session (the failure is passed on).
     */
    suspend fun logout() {
        try {
            coroutineScope { connector.sessionTerminate(serviceId) }
        } catch (e: Exception) {
            // On failure the local user model is cleared except for the tracking id before the
            // error is rethrown, so the device keeps its tracking identity.
            connector.userModel?.deleteExceptTrackingId()
            throw e
        } finally {
            // The stored session is cleared on success and on failure alike.
            session = null
        }
    }

    suspend fun addBookmark(articleId: String) {
        check(isLoggedIn) { "User has to be logged in" }
        val siteName = configManager.config?.c1?.siteName ?: throw IllegalArgumentException("Missing site name")
        // The id is normalized the same way getBookmarks normalizes stored ids, so a later lookup
        // finds it in that set.
        coroutineScope { connector.bookmarkCreate(siteName, BookmarkIds.normalize(articleId)) }
    }

    suspend fun removeBookmark(articleId: String) {
        check(isLoggedIn) { "User has to be logged in" }
        val siteName = configManager.config?.c1?.siteName ?: throw IllegalArgumentException("Missing site name")
        // Deletes by the normalized id, which matches the form addBookmark stored.
        coroutineScope { connector.bookmarkDelete(siteName, BookmarkIds.normalize(articleId)) }
    }

    private companion object {
        // Takes the first action starting with the given prefix and returns the part after ':'
        // together with the country whose type matches it.
        fun findCountryInActionGroups(actionGroups: C1ConnectorMatchingUserGroupsResponse, controllerName: String): Pair<String?, CountryModel?> {
            // Matching is by prefix, so the name "country_header" is also met by an action
            // beginning "country_header_passive"; the first match in list order is the one used.
            val countryAction = actionGroups.action_groups?.find { it.action.startsWith(controllerName) }?.action
            val parts = countryAction?.split(":")
            // An action with no ':' gives (null, null), as do missing groups.
            if (parts == null || parts.size < 2) return Pair(null, null)
            // Only the second segment is used, so "country_header:DE:x" yields "DE".
            val iso2Code = parts[1]
            // A code that matches no CountryModel type still comes back as the first element,
            // paired with null.
            return Pair(iso2Code, CountryModel.values().find { it.type.equals(iso2Code, true) })
        }
    }
}

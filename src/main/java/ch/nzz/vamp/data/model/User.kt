/*
 * Holds a user's profile state and turns it into a JavaScript snippet that declares a `user` array
 * holding one profile object. Subscription checks branch on the remote config's profile provider.
 * With Piano they compare pianoAccessList against configured resource ids; otherwise they compare
 * entitlement ids against configured keys. Each method that reads config casts the ConfigManager
 * it is given to RemoteConfigLoader, so callers must pass that type. Bookmarks, removed bookmarks
 * and read articles are mutable collections changed in place, so a copy() shares them unless new
 * collections are passed in.
 */
package ch.nzz.vamp.data.model

import android.content.Context
import android.os.Parcelable
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.objects.UserProperty
import app.config.ConfigManager
import app.config.RemoteConfigLoader
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject
import java.security.MessageDigest

/**
 * Equality and copy() cover every constructor property, including the mutable collections, so
 * mutating a bookmark set changes equality of every User sharing it.
 */
data class User(
    val signedIn: Boolean,
    val userId: String? = null,
    val userLogin: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val gender: String? = null,
    val serviceSessionId: String? = null,
    val trackingId: String? = null,
    val entitlements: List<Entitlement> = emptyList(),
    val userActions: List<String> = emptyList(),
    val defaultCountry: CountryModel = CountryModel.CH,
    val country: CountryModel? = null,
    val bookmarks: MutableSet<String> = mutableSetOf(),
    val removedBookmarks: MutableSet<String> = mutableSetOf(),
    val properties: Map<UserProperty, String> = emptyMap(),
    var region: Region? = null,
    val readArticles: MutableList<String> = mutableListOf(),
    val pianoAccessList: List<String> = listOf(),
    val activeSubscriptions: List<String> = listOf(),
) {

    @Parcelize
    data class Entitlement(
        val storeId: String,
        val entitlementId: String,
        val elements: List<Element>
    ) : Parcelable {
        @Parcelize
        data class Element(
            val elementId: String
        ) : Parcelable
    }

    /**
     * Computed once at construction; if either name is null the result is null, e.g. firstName
     * "Anna" with lastName null gives null.
     */
    val fullName: String? =
        if (firstName != null && lastName != null) "$firstName $lastName" else null

    /**
     * Reflects only signedIn, not entitlements, and is serialized as the text "true" or "false"
     * rather than a JSON boolean.
     */
    private val subscriptionStatusStore: String = if (signedIn) "true" else "false"

    /**
     * Fallback for non-Piano providers: any entitlement at all counts as a subscription.
     */
    private val isSubscriber: Boolean
        get() = entitlements.isNotEmpty()

    fun isSubscriber(configManager: ConfigManager): Boolean {
        val configLoader = configManager as RemoteConfigLoader
        return if (configLoader.config?.general?.profileProvider == ProfileProvider.Piano) {
            // True when any access id appears in subscriberResourceIds; a missing config list
            // makes every lookup fail, giving false.
            pianoAccessList.any { t ->
                val subscriberResources =
                    configLoader.config?.piano?.subscriberResourceIds ?: emptyList()
                subscriberResources.contains(t)
            }
        } else {
            isSubscriber
        }
    }

    /**
     * A null key list yields false; only entitlementId is compared, never storeId or elements.
     */
    private fun existsEntitlement(entitlements: List<String?>?): Boolean {
        return if (entitlements != null) {
            this.entitlements.any { e ->
                entitlements.contains(e.entitlementId)
            }
        } else {
            false
        }
    }

    private fun existsUserAction(action: String): Boolean {
        // Prefix match, so a lookup for "trial" also matches an action such as "trial_30".
        return userActions.any { a ->
            a.startsWith(action)
        }
    }

    private val hasTrial: Boolean
        get() = existsUserAction("trial")

    // Value after ":" in the "legal_header_per" action; true when no such action exists
    private val legalPer: Boolean
        get() {
            val userAction = userActions.firstOrNull { a: String? ->
                a?.startsWith("legal_header_per") ?: false
            }

            return if (userAction != null) {
                // "legal_header_per:true" gives true, while "legal_header_per:yes" or a bare
                // "legal_header_per" without a colon gives false, because the missing-delimiter
                // default is "false".
                userAction.substringAfter(":", "false") == "true"
            } else {
                true
            }
        }

    /**
     * Falls back to "nzz" when config, c1 or the field is absent.
     */
    private fun getSubscriptionStatusSite(configManager: ConfigManager) =
        (configManager as RemoteConfigLoader).config?.c1?.subscriptionStatusSite
            ?: "nzz"

    // Hex-encoded MD5 of the salted login, only for signed-in users with the opt-in
    private val userHash: String?
        get() = if (signedIn && c1LegalPer) {
            val salt = "<USER_HASH_SALT>"
            val stringToEncrypt = salt + userLogin
            val digest =
                MessageDigest.getInstance("MD5").digest(stringToEncrypt.toByteArray(Charsets.UTF_8))
            // MD5 yields 16 bytes; "%02x" pads each byte to two hex digits, e.g. 0x0a becomes
            // "0a", giving 32 characters.
            digest.joinToString("") { "%02x".format(it) }
        } else {
            "null"
        }

    private fun hasAdFree(configManager: ConfigManager): Boolean {
        val entitlementsKeys =
            (configManager as RemoteConfigLoader).config?.c1?.entitlementsKeys?.adFreeKeys
        return existsEntitlement(entitlementsKeys)
    }

    /**
     * addBookmark and removeBookmark move an id between the two sets so it never stays in both.
     */
    fun addBookmark(id: String) {
        bookmarks.add(id)
        removedBookmarks.remove(id)
    }

    /**
     * Leaves removedBookmarks untouched, so ids removed earlier stay recorded there.
     */
    fun replaceBookmarks(ids: List<String>) {
        bookmarks.clear()
        bookmarks.addAll(ids)
    }

    fun addReadArticle(id: String) {
        readArticles.add(id)
    }

    fun removeBookmark(id: String) {
        bookmarks.remove(id)
        removedBookmarks.add(id)
    }

    /**
     * Builds {"profile":[{"profileInfo":{…},"attributes":{"c1":{…}}}]} and wraps it in a raw
     * string that keeps its leading newline and indentation.
     */
    fun toC1String(configManager: ConfigManager): String {

        val jsonObject = JSONObject()

        val profilesArray = JSONArray()

        val profileJson = JSONObject()
        val profileInfo = JSONObject()

        // Signed-out users get an empty string; a signed-in user with a null userId loses the key
        // entirely, because org.json removes a mapping when put is given null.
        profileInfo.put("profileID", if (signedIn) userId else "")
        profileInfo.put("userHash", userHash)

        val જsonObject = JSONObject()
        // A known country wins, then defaultCountry, then CH; e.g. country null and defaultCountry
        // Unknown gives CH's type.
        val countryCode: String? = when {
            country == null || country == CountryModel.Unknown -> {
                when {
                    defaultCountry == CountryModel.Unknown -> CountryModel.CH.type
                    else -> defaultCountry.type
                }
            }
            else -> country?.type
        }

        val actionGroupsJson: JSONObject
        val jsonArray: JSONArray
        val optinsJson: JSONObject
        val cmsJSON = JSONObject()

        cmsJSON.put("trackingID", if (signedIn) trackingId else "")
        cmsJSON.put("sessionID", if (signedIn) serviceSessionId else "")
        // Always false for signed-out users, whatever their access list holds.
        cmsJSON.put("subscriptionStatus", signedIn && isSubscriber(configManager))
        cmsJSON.put("clientCountryCode", countryCode)
        // A null or blank region key is sent as "".
        cmsJSON.put("clientRegionCode", region?.key.takeIf { !it.isNullOrBlank() } ?: "")


        cmsJSON.apply {
            // All fields in this block appear only for signed-in users.
            if (signedIn) {
                put("subscriptionStatusStore", subscriptionStatusStore)
                put("subscriptionStatusSite", getSubscriptionStatusSite(configManager))
                put("hasTrial", hasTrial)
                put("hasAdFree", hasAdFree(configManager))
                // optins is added only when the flag is true, so when present its value is always
                // true.
                if (c1LegalPer) {
                    optinsJson = JSONObject()
                    optinsJson.put("c1LegalPer", c1LegalPer)
                    put("optins", optinsJson)
                }
                actionGroupsJson = JSONObject()
                val actionsJSON: JSONObject = JSONObject()
                jsonArray = JSONArray()
                // Every user action is sent verbatim, in list order, under
                // actionGroups.cmsSnippet.parameters.
                userActions.forEach {
                    jsonArray.put(it)
                }
                actionsJSON.put("parameters", jsonArray)
                actionGroupsJson.put("cmsSnippet", actionsJSON)
                put("actionGroups", actionGroupsJson)
            }
        }

        જsonObject.put("c1", cmsJSON)
        profileJson.put("profileInfo", profileInfo)
        profileJson.put("attributes", જsonObject)
        profilesArray.put(profileJson)
        jsonObject.put("profile", profilesArray)

        return """
            var user = [$jsonObject];
            """
    }

    val language: String?
        get() = country?.type

    fun hasProSubscription(configManager: ConfigManager): Boolean {
        val configLoader = configManager as RemoteConfigLoader
        if (configLoader.config?.general?.profileProvider == ProfileProvider.Piano) {
            // Under Piano, a missing proGlobalResourceIds list returns false without checking
            // entitlements.
            configLoader.config?.piano?.proGlobalResourceIds?.let {
                return pianoAccessList.any { pp ->
                    it.contains(pp)
                }
            }
            return false
        }
        val entitlementsKeys =
            configManager.config?.c1?.entitlementsKeys?.proGlobalKeys
        return existsEntitlement(entitlementsKeys)
    }

    fun getAboText(context: Context, configManager: ConfigManager): String? {
        val configLoader = configManager as RemoteConfigLoader
        return if (configLoader.config?.general?.profileProvider == ProfileProvider.Piano) {
            // Under Piano, every subscriber gets the same string resource regardless of which
            // access they hold.
            if (isSubscriber(configManager)) context.getString(R.string.abo_text) else null
        } else {
            // Collects the keys of every map entry, to keep only the user's entitlements that the
            // config knows.
            val entitlements =
                configLoader.config?.general?.entitlements?.entitlementsMap?.flatMap { e ->
                    e?.keys ?: emptyList()
                }
            val entitlementsIds = this.entitlements.filter { e ->
                entitlements?.contains(e.entitlementId) == true
            }.map { e -> e.entitlementId }
            // The only map entry whose keys are exactly the user's known entitlements
            val precedenceEntitlement = configLoader.config?.general?.entitlements?.entitlementsMap?.singleOrNull {
                // Compared as sets, so order and duplicates are ignored; e.g. user ids {a,b} with
                // entries {a} and {b,a} picks the second, while zero or several matching entries
                // give null.
                it?.keys?.toSet() == entitlementsIds.toSet()
            }
            precedenceEntitlement?.value
        }
    }

    /**
     * Shared by userHash and toC1String, so the opt-in controls both the hash and the optins
     * block.
     */
    val c1LegalPer: Boolean
        get() = legalPer
}

/*
 * Holds the app's general configuration as Gson maps it from JSON, with one nested data class per
 * nested JSON object. Each property binds to the key named in its SerializedName annotation, so a
 * Kotlin name may differ from its key, as with registrieren to registration or appID to appId.
 * Nullable types mark sections that may be absent. The classes only carry data, except
 * GeneralInAppBrowser, which derives formatted URLs from its raw list.
 */
package ch.nzz.vamp.data.model

import jc.BookmarkIds
import com.google.gson.annotations.SerializedName
/**
 * Gson sets fields reflectively and does not check Kotlin nullability, so a key missing from the
 * JSON leaves even a non-null property such as webview or thunder null at runtime.
 */
data class General(
    @SerializedName("homeLogoSize") val homeLogoSize: List<Double>,
    @SerializedName("isTabbed") val isTabbed: Boolean,
    @SerializedName("onBoarding") val onBoarding: Boolean?,
    @SerializedName("webview") val webview: GeneralWebView,
    @SerializedName("pages") val pages: GeneralPages,
    @SerializedName("baum") val baum: GeneralBaum,
    @SerializedName("thunder") val thunder: GeneralThunder,
    @SerializedName("inAppPurchase") val inAppPurchase: GeneralInAppPurchase?,
    @SerializedName("tabs") val tabs: List<String>?,
    @SerializedName("entitlements") val entitlements: GeneralEntitlements?,
    @SerializedName("consentManager") val consentManager: ConsentManagerConfig?,
    @SerializedName("webviewFeatureHeadersEnabled") val webViewFeatureHeadersEnabled: Boolean?,
    @SerializedName("freeBeer") val freeBeer: Boolean?,
    @SerializedName("isFontChangeEnabled") val isFontChangeEnabled: Boolean?,
    @SerializedName("inAppBrowser") val inAppBrowser: GeneralInAppBrowser?,
    @SerializedName("paywallDelaySeconds") val paywallDelaySeconds: Int?,
    @SerializedName("appReviewFlow") val appReviewFlow: AppReviewFlow?,
    @SerializedName("profileProvider") val profileProvider: ProfileProvider?,
    @SerializedName("fenteno") val fenteno: Fenteno?
) {
    /**
     * Carries three integer thresholds plus an enabled switch; this class applies none of them, so
     * callers decide how they combine.
     */
    data class AppReviewFlow(
        @SerializedName("minimumDaysFromFirstInstall") val minimumDaysFromFirstInstall: Int,
        @SerializedName("minimumAppStarts") val minimumAppStarts: Int,
        @SerializedName("daysFrequency") val daysFrequency: Int,
        @SerializedName("enabled") val enabled: Boolean
    )

    /**
     * With no SerializedName, apiKey binds to the JSON key of the same field name under Gson's
     * default naming, so renaming this property changes which key is read.
     */
    data class Fenteno(
        val apiKey: String?
    )

    /**
     * The Kotlin names differ from the JSON keys, so renaming appId or enabled is safe, but the
     * annotation strings must keep matching the payload.
     */
    data class ConsentManagerConfig(
        @SerializedName("appID") val appId: String?,
        @SerializedName("isEnabled") val enabled: Boolean?,
        @SerializedName("domain") val domain: String?
    )

    /**
     * Only url is non-null; login and password may each be absent independently.
     */
    data class GeneralWebView(
        @SerializedName("url") val url: String,
        @SerializedName("login") val login: String?,
        @SerializedName("password") val password: String?
    )

    /**
     * Every page entry is an optional string, so callers must handle each being absent on its own;
     * the JSON keys registrieren and the Kotlin name registration differ.
     */
    data class GeneralPages(
        @SerializedName("startseite") val startseite: String?,
        @SerializedName("feedback") val feedback: String?,
        @SerializedName("contact") val contact: String?,
        @SerializedName("imprint") val imprint: String?,
        @SerializedName("termsAndCondition") val termsAndCondition: String?,
        @SerializedName("merkliste") val merkliste: String?,
        @SerializedName("kuerzlichGelesen") val kuerzlichGelesen: String?,
        @SerializedName("leseempfehlung") val leseempfehlung: String?,
        @SerializedName("resetPassword") val resetPassword: String?,
        @SerializedName("themen") val themen: String?,
        @SerializedName("search") val search: String?,
        @SerializedName("leserReporter") val leserReporter: String?,
        @SerializedName("leserBeitrag") val leserBeitrag: String?,
        @SerializedName("leserBildUpload") val leserBildUpload: String?,
        @SerializedName("abonnemente") val abonnemente: String?,
        @SerializedName("settings") val settings: String?,
        @SerializedName("registrieren") val registration: String?,
        @SerializedName("userAccount") val userAccount: String?,
        @SerializedName("referringElementOrigin") val referringElementOrigin: String?,
        @SerializedName("meineGemeinden") val meineGemeinden: String?
    )

    /**
     * The list itself and each of its elements' fields are nullable, so an empty, missing or
     * partial map all have to be tolerated by readers.
     */
    data class GeneralEntitlements(
        @SerializedName("entitlementsMap") val entitlementsMap: List<EntitlementsMapElement>?
    )

    /**
     * Pairs a list of keys with one value, so several keys can share a single value.
     */
    data class EntitlementsMapElement(
        @SerializedName("keys") val keys: List<String>?,
        @SerializedName("value") val value: String?
    )

    /**
     * Unlike GeneralWebView, login and password here are non-null, while features and renderStyle
     * are optional.
     */
    data class GeneralBaum(
        @SerializedName("url") val url: String,
        @SerializedName("login") val login: String,
        @SerializedName("password") val password: String,
        @SerializedName("features") val features: Features?,
        @SerializedName("renderStyle") val renderStyle: RenderStyle?
    ) {
        data class Features(
            @SerializedName("proGlobal") val proGlobal: String,
            @SerializedName("search") val search: Boolean
        )

        data class RenderStyle(
            @SerializedName("proGlobal") val proGlobal: String,
            @SerializedName("aboPlus") val aboPlus: String?
        )
    }

    /**
     * municipalitiesUrl is the only optional field; the other three are expected in every payload.
     */
    data class GeneralThunder(
        @SerializedName("url") val url: String,
        @SerializedName("notificationUrl") val notificationUrl: String,
        @SerializedName("product") val product: String,
        @SerializedName("municipalitiesUrl") val municipalitiesUrl: String?
    )

    /**
     * Reads the Android-specific keys itemsAndroid, thunderMapAndroid and pianoMapAndroid;
     * pianoMap is non-null, unlike the other two lists.
     */
    data class GeneralInAppPurchase(
        @SerializedName("itemsAndroid") val items: List<GeneralInAppPurchaseProduct>?,
        @SerializedName("thunderMapAndroid") val thunderMap: List<GeneralInAppPurchaseMapProduct>?,
        @SerializedName("pianoMapAndroid") val pianoMap: List<PianoIapMapProduct>
    ) {
        data class GeneralInAppPurchaseProduct(
            @SerializedName("id") val id: String,
            @SerializedName("title") val title: String,
            @SerializedName("pro") val pro: Boolean,
            @SerializedName("fineprint") val fineprint: String?
        )

        data class GeneralInAppPurchaseMapProduct(
            @SerializedName("id") val id: String,
            @SerializedName("sku") val sku: String
        )

        /**
         * Links an id to both an iapId and a termId, all three required.
         */
        data class PianoIapMapProduct(
            @SerializedName("id") val id: String,
            @SerializedName("iapId") val iapId: String,
            @SerializedName("termId") val termId: String
        )
    }

    /**
     * supportedUrls is private, so code outside this class reads the URLs only through
     * formattedSupportedUrls.
     */
    data class GeneralInAppBrowser(
        @SerializedName("enabled") val enabled: Boolean,
        @SerializedName("supportedUrls") private val supportedUrls: List<String>,
        @SerializedName("limitToSupportedUrls") val limitToSupportedUrls: Boolean,
        @SerializedName("downloadableFileExtensionsAndroid") val downloadableFileExtensions: List<String>
    ) {
        /**
         * Has no backing field, so Gson neither reads nor writes it; each access rebuilds the
         * list, running normalizeUrl and then formatUrl on every entry in order, and an empty
         * supportedUrls yields an empty list.
         */
        val formattedSupportedUrls: List<String> get() =
            supportedUrls.map { BookmarkIds.formatUrl(BookmarkIds.normalizeUrl(it)) }
    }
}

/*
 * Holds configuration values that Gson fills from JSON, with each property bound to the key given
 * in its SerializedName annotation and an optional nested group of entitlement key lists.
 */
package ch.nzz.vamp.data.model

import com.google.gson.annotations.SerializedName
/**
 * Every property except entitlementsKeys is a non-null String, but Gson sets fields by reflection,
 * so a key absent from the JSON can still leave one null at runtime.
 */
data class C1(
    @SerializedName("api")
    val api: String,
    @SerializedName("cip")
    val cip: String,
    @SerializedName("googleClientIdAndroid")
    val googleClientId: String,
    @SerializedName("keyAndroid")
    val key: String,
    @SerializedName("secretAndroid")
    val secret: String,
    @SerializedName("serviceIdAndroid")
    val serviceIdAndroid: String,
    @SerializedName("serviceIdIos")
    val serviceIdIos: String,
    @SerializedName("siteName")
    val siteName: String,
    @SerializedName("subscriptionStatusSite")
    val subscriptionStatusSite: String,
    @SerializedName("entitlements")
    val entitlementsKeys: EntitlementKeys?,
    @SerializedName("storeId")
    val storeId: String
){
    // Textual form is labelled "C1"
    override fun toString(): String =
        "C1(api=$api, cip=$cip, googleClientId=$googleClientId, key=$key, secret=$secret, " +
            "serviceIdAndroid=$serviceIdAndroid, serviceIdIos=$serviceIdIos, siteName=$siteName, " +
            "subscriptionStatusSite=$subscriptionStatusSite, entitlementsKeys=$entitlementsKeys, storeId=$storeId)"

    /**
     * Both lists are nullable, so a missing key leaves null rather than an empty list.
     */
    data class EntitlementKeys(
        @SerializedName("adFree")
        val adFreeKeys: List<String>?,
        @SerializedName("proGlobal")
        val proGlobalKeys: List<String>?
    )
}

package ch.nzz.vamp.data.model

import lf.b_2

data class AppConfig(
    @b_2("api")
    val api: String,
    @b_2("cip")
    val cip: String,
    @b_2("googleClientIdAndroid")
    val googleClientId: String,
    @b_2("keyAndroid")
    val key: String,
    @b_2("secretAndroid")
    val secret: String,
    @b_2("serviceIdAndroid")
    val serviceIdAndroid: String,
    @b_2("serviceIdIos")
    val serviceIdIos: String,
    @b_2("siteName")
    val siteName: String,
    @b_2("subscriptionStatusSite")
    val subscriptionStatusSite: String,
    @b_2("entitlements")
    val entitlementsKeys: EntitlementKeys?,
    @b_2("storeId")
    val storeId: String
){
    // Textual form is labelled "C1"
    override fun toString(): String =
        "C1(api=$api, cip=$cip, googleClientId=$googleClientId, key=$key, secret=$secret, " +
            "serviceIdAndroid=$serviceIdAndroid, serviceIdIos=$serviceIdIos, siteName=$siteName, " +
            "subscriptionStatusSite=$subscriptionStatusSite, entitlementsKeys=$entitlementsKeys, storeId=$storeId)"

    /**
     * Either list may be null when the config has no matching key.
     */
    data class EntitlementKeys(
        @b_2("adFree")
        val adFreeKeys: List<String>?,
        @b_2("proGlobal")
        val proGlobalKeys: List<String>?
    )
}

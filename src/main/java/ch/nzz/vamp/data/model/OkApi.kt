/*
 * Describes an API setup that Gson reads from JSON: client and requester IDs, host, id, URLs for
 * manual activation and update confirmation, a trait type and value, and two nested groups of
 * per-platform strings. The Android and iOS groups share one shape of six string fields, each
 * mapped from its own JSON key.
 */
package ch.nzz.vamp.data.model

import com.google.gson.annotations.SerializedName
/**
 * serviceRequesterId is read from the key serviceRequesterID, and kavzAndroid and kavzIos from the
 * hyphenated keys kavz-android and kavz-ios; every other property has the same name as its key.
 */
data class OkApi(
    @field:SerializedName("clientID") val clientID: String,
    @field:SerializedName("host") val host: String,
    @field:SerializedName("id") val id: String,
    @field:SerializedName("serviceRequesterID") val serviceRequesterId: String,
    @field:SerializedName("kavz-android") val kavzAndroid: KavzAndroid,
    @field:SerializedName("kavz-ios") val kavzIos: KavzIos,
    @field:SerializedName("manualActivationUrl") val manualActivationUrl: String,
    @field:SerializedName("traitType") val traitType: String,
    @field:SerializedName("updateConfirmUrl") val updateConfirmUrl: String,
    @field:SerializedName("value") val value: String
) {
    /**
     * Keyed by hyphenated JSON names that are not valid Kotlin identifiers, hence the camelCase
     * properties mapped through SerializedName.
     */
    data class KavzAndroid(
        @field:SerializedName("audio") val audio: String,
        @field:SerializedName("bookmark") val bookmark: String,
        @field:SerializedName("default") val default: String,
        @field:SerializedName("iap-confirmation") val iapConfirmation: String,
        @field:SerializedName("meinenzz") val meinenzz: String,
        @field:SerializedName("regwall") val regwall: String
    )

    /**
     * Holds the same six keys as KavzAndroid but is a separate type, so an iOS group cannot be
     * passed where an Android group is expected.
     */
    data class KavzIos(
        @field:SerializedName("audio") val audio: String,
        @field:SerializedName("bookmark") val bookmark: String,
        @field:SerializedName("default") val default: String,
        @field:SerializedName("iap-confirmation") val iapConfirmation: String,
        @field:SerializedName("meinenzz") val meinenzz: String,
        @field:SerializedName("regwall") val regwall: String
    )
}

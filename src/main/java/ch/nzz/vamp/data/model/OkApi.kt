package ch.nzz.vamp.data.model

import json.JsonKey

/**
 * Configuration read from JSON; every field is non-null, so a missing key cannot map to null. The
 * serviceRequesterID key maps to serviceRequesterId, so renaming the property must keep the
 * annotation.
 */
data class OkApi(
    @field:JsonKey("clientID") val clientID: String,
    @field:JsonKey("host") val host: String,
    @field:JsonKey("id") val id: String,
    @field:JsonKey("serviceRequesterID") val serviceRequesterId: String,
    @field:JsonKey("kavz-android") val kavzAndroid: KavzAndroid,
    @field:JsonKey("kavz-ios") val kavzIos: KavzIos,
    @field:JsonKey("manualActivationUrl") val manualActivationUrl: String,
    @field:JsonKey("traitType") val traitType: String,
    @field:JsonKey("updateConfirmUrl") val updateConfirmUrl: String,
    @field:JsonKey("value") val value: String
) {
    /**
     * Keyed by hyphenated JSON names that are not valid Kotlin identifiers, hence the camelCase
     * properties mapped through JsonKey.
     */
    data class KavzAndroid(
        @field:JsonKey("audio") val audio: String,
        @field:JsonKey("bookmark") val bookmark: String,
        @field:JsonKey("default") val default: String,
        @field:JsonKey("iap-confirmation") val iapConfirmation: String,
        @field:JsonKey("meinenzz") val meinenzz: String,
        @field:JsonKey("regwall") val regwall: String
    )

    /**
     * Same keys as KavzAndroid but a separate type, so the two platforms' values can diverge
     * without sharing a class.
     */
    data class KavzIos(
        @field:JsonKey("audio") val audio: String,
        @field:JsonKey("bookmark") val bookmark: String,
        @field:JsonKey("default") val default: String,
        @field:JsonKey("iap-confirmation") val iapConfirmation: String,
        @field:JsonKey("meinenzz") val meinenzz: String,
        @field:JsonKey("regwall") val regwall: String
    )
}

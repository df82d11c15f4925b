/*
 * Holds Piano settings in an immutable data class where only aid and isSandbox are non-nullable
 * and must always be passed.
 */
package ch.nzz.vamp.data.model

import com.google.gson.annotations.SerializedName
/**
 * Both SerializedName keys match their property names exactly.
 */
data class Piano(
    val aid: String,
    val pianoIdEndpoint: String?,
    val composerEndpoint: String?,
    val apiEndpoint: String?,
    @SerializedName("composerApiEndpoint") val composerApiEndpoint: String?,
    @SerializedName("customFieldsFormId") val customFieldsFormId: String?,
    val isSandbox: Boolean,
    val templateIds: PianoTemplateIds?,
    val subscriberResourceIds: List<String>?,
    val proGlobalResourceIds: List<String>?
)

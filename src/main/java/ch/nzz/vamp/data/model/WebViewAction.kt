/*
 * Gson model for a web view message made of a navigation type and its payload.
 */
package ch.nzz.vamp.data.model

import com.google.gson.annotations.SerializedName
data class WebViewAction(
    @field:SerializedName("type")
    val type: NavigationMessageType,

    @field:SerializedName("payload")
    val payload: NavigationPayload
)

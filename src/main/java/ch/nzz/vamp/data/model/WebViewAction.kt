package ch.nzz.vamp.data.model

import json.JsonName

/**
 * Both fields are non-null, so type and payload must always be present.
 */
data class WebViewAction(
    @field:JsonName("type")
    val type: NavigationMessageType,

    @field:JsonName("payload")
    val payload: NavigationPayload
)

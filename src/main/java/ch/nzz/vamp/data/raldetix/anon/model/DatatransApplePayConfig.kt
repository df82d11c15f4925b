package ch.nzz.vamp.data.raldetix.anon.model

import gg.Json
import gg.JsonClass

/**
 * With a null default, a missing url key still produces an instance.
 */
@JsonClass(generateAdapter = true)
data class DatatransApplePayConfig(
    @Json(name = "url") val url: String? = null
)

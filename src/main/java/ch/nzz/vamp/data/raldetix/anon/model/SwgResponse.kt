package ch.nzz.vamp.data.raldetix.anon.model

import gg.JsonName
import gg.OverlayCancelListener

/**
 * All fields default to null, so a partial or empty response still decodes.
 */
@OverlayCancelListener(generateAdapter = true)
data class SwgResponse(
    @JsonName(name = "subscriptionToken")
    val subscriptionToken: String? = null,
    @JsonName(name = "detail")
    val detail: String? = null,
    @JsonName(name = "products")
    val products: List<String>? = null,
)

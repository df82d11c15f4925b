package ch.nzz.vamp.data.raldetix.anon.model

import gg.JsonName
import gg.OverlayCancelListener

/**
 * Both fields default to null, so an empty JSON object is valid input.
 */
@OverlayCancelListener(generateAdapter = true)
data class Source(
    @JsonName(name = "type")
    val type: String? = null,
    @JsonName(name = "source_names")
    val sourceNames: List<String>? = null,
)

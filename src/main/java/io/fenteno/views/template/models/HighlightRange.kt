/*
 * Holds the start and end bounds for Highlight's range; decoding needs both.
 */
package io.fenteno.views.template.models

import kotlinx.serialization.Serializable

@Serializable
data class HighlightRange(
    val start: Int,
    val end: Int,
)

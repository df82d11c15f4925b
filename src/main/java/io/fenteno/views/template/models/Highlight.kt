/*
 * Describes a Styled element serialized as "highlight"; its range and tap action default to null,
 * so input may omit either.
 */
package io.fenteno.views.template.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("highlight")
data class Highlight(
    val range: HighlightRange? = null,
    @SerialName("on_tap")
    val action: Action? = null
): Styled()

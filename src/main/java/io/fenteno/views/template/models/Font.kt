package io.fenteno.views.template.models

import kotlinx.serialization.Serializable

/**
 * Size in sp; weight is a name such as "bold" or "light"; name is a font family to load.
 */
@Serializable
data class Font(
    val name: String? = null,
    val size: Float? = null,
    val weight: String? = null
)

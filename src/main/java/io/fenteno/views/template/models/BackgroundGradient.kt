package io.fenteno.views.template.models

import kotlinx.serialization.Serializable

/**
 * Colors from start to end; the angle in degrees is snapped to the nearest of -90, 0, 90, 180.
 */
@Serializable
data class BackgroundGradient(
    val colors: List<String>? = null,
    val angle: Float? = null
)

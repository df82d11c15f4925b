package io.fenteno.models

/**
 * A carousel of the screen as events report it: the one-based position shown, the number of
 * slides, whether it turns by itself, and its orientation.
 */
data class PLYEventPropertyCarousel(
    val position: Int,
    val size: Int,
    val auto: Boolean,
    val orientation: Int
)

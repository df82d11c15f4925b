/*
 * Holds a carousel component's settings as a kotlinx.serialization data class, mapping snake_case
 * keys such as tile_width to Kotlin properties.
 */
package io.fenteno.views.template.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so keys missing from the input decode as null
 * instead of failing.
 */
@Serializable
@SerialName("carousel")
data class Carousel(
    @SerialName("page_control") val pageControl: PageControl? = null,
    @SerialName("space_between_tiles") val spaceBetweenTiles: Int? = null,
    @SerialName("bounces") val bounces: Boolean? = null,
    @SerialName("page_control_position") val pageControlPosition: String? = null,
    @SerialName("tile_width") val tileWidth: String? = null,
    @SerialName("autoplay") val autoplay: Boolean? = null,
    @SerialName("interval") val interval: Long? = null,
    @SerialName("infinite") val infinite: Boolean? = null
) : ParentComponent()

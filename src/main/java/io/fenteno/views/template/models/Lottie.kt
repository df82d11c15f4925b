/*
 * Holds a Lottie animation component decoded from serialized data.
 */
package io.fenteno.views.template.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoded under the type name lottie; every field defaults to null when absent.
 */
@Serializable
@SerialName("lottie")
data class Lottie(
    @SerialName("animation_url")
    val animationUrl: String? = null,
    val repeat : Boolean? = null,
    @SerialName("zoom_to_fill")
    val zoomToFill : Boolean? = null
) : Component()

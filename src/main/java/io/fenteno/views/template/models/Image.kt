/*
 * Describes an image component by a single url, a list of sized variants and a content mode.
 */
package io.fenteno.views.template.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("image")
data class Image(
    @SerialName("image_url")
    val imageUrl: String? = null,
    /**
     * The same image in several sizes; the view loads the smallest that covers its size.
     */
    val sizes: List<ImageSize>? = null,
    @SerialName("content_mode")
    val contentMode: String? = null
) : Component()

/**
 * One variant of an image. Every field is optional, so a variant may lack its url or either
 * dimension.
 */
@Serializable
data class ImageSize(
    val url: String? = null,
    val width: Int? = null,
    val height: Int? = null
)

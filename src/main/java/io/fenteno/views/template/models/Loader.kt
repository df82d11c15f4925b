/*
 * Decodes the "loader" template component, which only adjusts default sizing.
 */
package io.fenteno.views.template.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("loader")
internal class Loader : Component() {

    override fun defaultStyle(): Style {
        return super.defaultStyle().apply {
            // Without any size given, the loader falls back to 12 x 12
            if (this.width == null && this.maxWidth == null && this.height == null && this.maxHeight == null) {
                width = "12"
                height = "12"
            }
        }
    }
}

/*
 * Defines the serializable "spacer" component, with no fields of its own; a style size gives it
 * both height and width.
 */
package io.fenteno.views.template.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("spacer")
class Spacer: Component() {
    override fun hasHeight(): Boolean {
        return super.hasHeight() || style().size != null
    }

    override fun hasWidth(): Boolean {
        return super.hasWidth() || style().size != null
    }
}

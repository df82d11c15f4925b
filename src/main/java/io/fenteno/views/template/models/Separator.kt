/*
 * Defines the serializable "separator" component, whose sizing checks also accept a thickness set
 * in its style.
 */
package io.fenteno.views.template.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("separator")
data class Separator(@SerialName("is_horizontal") val isHorizontal: Boolean? = null) : Component() {
    /**
     * A thickness counts as both height and width, so both overrides test it.
     */
    override fun hasHeight(): Boolean {
        return super.hasHeight() || style().thickness != null
    }

    override fun hasWidth(): Boolean {
        return super.hasWidth() || style().thickness != null
    }
}

/*
 * Holds the style properties of a template element as a model that kotlinx.serialization can read
 * from or write to a format such as JSON. Multi-word properties map to snake_case keys through
 * @SerialName, and single-word properties use their own names as keys. Every property is nullable
 * and defaults to null, so a key missing from the input leaves its property null and decoding
 * still succeeds.
 */
package io.fenteno.views.template.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class is open, so other classes can extend it. As a plain class rather than a data class, it
 * gets no generated equals, hashCode or copy, and its text form comes from the toString below.
 */
@Serializable
open class Style(

    @SerialName("background_color")
    var backgroundColor : String? = null,

    @SerialName("background_gradient")
    var backgroundGradient : BackgroundGradient? = null,

    @SerialName("border_gradient")
    var borderGradient : BackgroundGradient? = null,

    var height: String? = null,

    var width: String? = null,

    var padding: Float? = null,

    @SerialName("max_width")
    var maxWidth : String? = null,

    @SerialName("min_width")
    var minWidth : String? = null,

    @SerialName("max_height")
    var maxHeight : String? = null,

    @SerialName("min_height")
    var minHeight : String? = null,

    @SerialName("corner_radius")
    var cornerRadius : Float? = null,

    @SerialName("border_width")
    var borderWidth : Float? = null,

    @SerialName("border_color")
    var borderColor : String? = null,

    @SerialName("h_align")
    var hAlign : String? = null,

    @SerialName("v_align")
    var vAlign : String? = null,

    var alpha: Float? = null,

    var thickness: Float? = null,

    var color: String? = null,

    var font: Font? = null,

    var alignment: String? = null,

    var strike: String? = null,

    var underline: String? = null,

    @SerialName("content_mode")
    var contentMode: String? = null,

    var proportion: Double? = null,

    @SerialName("unselected_color")
    var unSelectedColor: String? = null,

    @SerialName("selected_color")
    var selectedColor: String? = null,

    var size: String? = null
) {
    override fun toString(): String {
        // Builds the text with string templates, so a null property prints as the word null.
        // Nested Font and BackgroundGradient values print through their own toString.
        return "Style(backgroundColor=$backgroundColor, backgroundGradient=$backgroundGradient, " +
            "borderGradient=$borderGradient, height=$height, width=$width, padding=$padding, " +
            "maxWidth=$maxWidth, minWidth=$minWidth, maxHeight=$maxHeight, minHeight=$minHeight, " +
            "cornerRadius=$cornerRadius, borderColor=$borderColor, borderWidth=$borderWidth, " +
            "hAlign=$hAlign, vAlign=$vAlign, alpha=$alpha, alignment=$alignment, thickness=$thickness, " +
            "color=$color, font=$font, strike=$strike, underline=$underline, " +
            "unSelectedColor=$unSelectedColor, contentMode=$contentMode, proportion=$proportion, " +
            "selectedColor=$selectedColor, )"
    }
}

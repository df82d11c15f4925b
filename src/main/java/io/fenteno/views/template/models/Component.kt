/*
 * Holds what every template component shares besides its style: tap actions, focusability and
 * whether it expands to fill. actions() merges the two serialized forms of the tap action into one
 * list, and hasAction and hasMainAction query that list by action type. hasHeight and hasWidth
 * read the size from style().
 */
package io.fenteno.views.template.models

import io.fenteno.ext.ActionType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Base of every template component. Subclasses are picked by the "type" key of the JSON (their
 * SerialName, registered in PLYPresentationManager), and [type] gives that same name back, so
 * "vstack" and "hstack" can be told apart.
 */
@Serializable
abstract class Component : Styled() {

    @SerialName("on_tap")
    var action: Action? = null

    @SerialName("on_tap_actions")
    var tapActions: List<Action>? = null

    var focusable: Boolean? = null

    @SerialName("expand_to_fill")
    var expandToFill: Boolean? = null

    /**
     * The serial name of the concrete class, for example "label" or "vstack".
     */
    val type: String
        get() = javaClass.getAnnotation(SerialName::class.java)?.value ?: javaClass.simpleName.lowercase()

    /**
     * The list of actions wins over the single on_tap action; no action gives an empty list.
     */
    fun actions(): List<Action> {
        // A present on_tap_actions list is used as it is, even when empty, and on_tap is then
        // ignored. Only when there is no list does a single on_tap become a one-item list.
        return tapActions ?: listOfNotNull(action)
    }

    fun hasAction(vararg types: ActionType): Boolean {
        return actions().any { it.type in types }
    }

    /**
     * The main action is the first one: only its type is compared.
     */
    fun hasMainAction(vararg types: ActionType): Boolean {
        // Gives false for an empty list or for a first action with no type.
        return actions().firstOrNull()?.type in types
    }

    /**
     * Open, so a subclass can answer from something other than its style.
     */
    open fun hasHeight(): Boolean {
        return style().height != null
    }

    open fun hasWidth(): Boolean {
        return style().width != null
    }
}

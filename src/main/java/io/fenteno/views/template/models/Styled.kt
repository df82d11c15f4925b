/*
 * Resolves a component's style from a map keyed by state value, trying the current state, then the
 * normal entry, then DefaultStyle.
 */
package io.fenteno.views.template.models

import io.fenteno.ext.ComponentState
import kotlinx.serialization.Serializable

@Serializable
abstract class Styled {

    var styles: Map<String, Style>? = null

    var state: ComponentState = ComponentState.normal

    open fun defaultStyle(): Style {
        return styles?.get(ComponentState.normal.value) ?: DefaultStyle()
    }

    fun hasState(state: ComponentState): Boolean {
        return styles?.get(state.value) != null
    }

    open fun style(): Style {
        // A null styles map and a missing entry for the current state both fall back to
        // defaultStyle().
        return styles?.get(state.value) ?: defaultStyle()
    }
}

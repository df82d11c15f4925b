/*
 * Each value equals its constant's name, so either one works as the styles-map key.
 */
package io.fenteno.ext

/**
 * The states a component can be styled for; value is the key of its styles map.
 */
enum class ComponentState(val value: String) {
    normal("normal"),
    selected("selected"),
    highlighted("highlighted"),
    focused("focused"),
    loading("loading")
}

/*
 * Gives container components a child list, exposed to readers as a non-null copy.
 */
package io.fenteno.views.template.models

import kotlinx.serialization.Serializable

/**
 * This class represents the parent component
 */
@Serializable
sealed class ParentComponent : Component() {

    internal var components: List<Component?>? = null

    /**
     * A null stored list yields an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    fun components(): List<Component> { return (components?.toList() as List<Component>?) ?: listOf() }
}

/*
 * Defines the serializable "scroll" component: one optional child, scrolling vertically unless
 * another direction is given.
 */
package io.fenteno.views.template.models

import io.fenteno.ext.Direction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("scroll")
data class Scroll(@SerialName("component") val child: Component? = null, val direction: Direction? = Direction.vertical) : Component()

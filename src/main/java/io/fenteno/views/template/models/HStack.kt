/*
 * Declares a Stack subtype that kotlinx serialization names "hstack".
 */
package io.fenteno.views.template.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("hstack")
class HStack: Stack()

package io.fenteno.views.template.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Container that places its children over each other, each by its own alignment.
 */
@Serializable
@SerialName("frame")
class Frame : ParentComponent()

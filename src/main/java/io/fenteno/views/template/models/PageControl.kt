package io.fenteno.views.template.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This class represents the Page control component
 */
@Serializable
@SerialName("page_control")
class PageControl : Component() {
}

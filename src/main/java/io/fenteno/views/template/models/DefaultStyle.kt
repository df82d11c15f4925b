package io.fenteno.views.template.models

import kotlinx.serialization.Serializable

/**
 * The style of a component that declares none: every value unset.
 */
@Serializable
class DefaultStyle : Style()

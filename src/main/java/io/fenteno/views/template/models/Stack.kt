/*
 * Sealed serializable container base extending ParentComponent; subclasses such as VStack set
 * their own serial names.
 */
package io.fenteno.views.template.models

import kotlinx.serialization.Serializable

@Serializable
sealed class Stack(
): ParentComponent() {

    companion object {
    }
}

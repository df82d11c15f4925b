/*
 * Concrete Stack subclass, written and read under the "vstack" serial name.
 */
package io.fenteno.views.template.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("vstack")
class VStack : Stack() {

    companion object {
    }
}

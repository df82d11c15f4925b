/*
 * Describes a template label decoded from "label" JSON that may name a plan and carry a countdown,
 * whose end date is computed once at construction.
 */
package io.fenteno.views.template.models

import io.fenteno.common.CountdownHelper
import io.fenteno.ext.Fenteno
import io.fenteno.managers.PLYProductsManager
import io.fenteno.models.PLYPlan
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("label")
internal data class Label(
    val text: String? = null,
    @SerialName("intro_price_text")
    val introText: String? = null,
    @SerialName("plan_vendor_id")
    val planVendorId: String? = null,
    val highlights: List<Highlight>? = null,
    @SerialName("countdown_in_seconds")
    val countdownInSeconds: Long? = null,
) : Component() {

    /**
     * Marked transient so this derived date is never serialized, and it stays null when
     * countdownInSeconds is null.
     */
    @Transient
    val countdownDate: Date? = this.countdownInSeconds?.let {
        CountdownHelper.getEndDate(it)
    }

    suspend fun plan(): PLYPlan? {
        if (this.planVendorId == null) return null

        // While no store products are loaded, this returns null instead of looking up the plan.
        if (!PLYProductsManager.hasStoreProducts()) return null

        return Fenteno.plan(this.planVendorId)
    }
}

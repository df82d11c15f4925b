/*
 * Fills plan placeholders in a text with the plan's name and its store product's price, period and
 * introductory offer. Each placeholder is replaced everywhere it occurs.
 */
package io.fenteno.common

import io.fenteno.models.PLYPlan

/**
 * Plan tags in label texts, replaced by what the plan and its store product say. Without a plan
 * the text stays as it is; a tag whose value is unknown becomes empty.
 */
object PlanTagHelper {

    private const val PLAN_NAME = "{{PLAN_NAME}}"
    private const val PRICE = "{{PRICE}}"
    private const val PERIOD = "{{PERIOD}}"
    private const val INTRO_PRICE = "{{INTRO_PRICE}}"
    private const val INTRO_PERIOD = "{{INTRO_PERIOD}}"

    suspend fun parse(plan: PLYPlan?, text: String): String {
        plan ?: return text
        // A plan without a store product empties the four price tags but keeps its name.
        val product = plan.storeProduct
        // The braces keep {{PRICE}} from matching inside {{INTRO_PRICE}}, so the order of the
        // replacements does not matter.
        return text
            .replace(PLAN_NAME, plan.name ?: "")
            .replace(PRICE, product?.price ?: "")
            .replace(PERIOD, product?.period ?: "")
            .replace(INTRO_PRICE, product?.introPrice ?: "")
            .replace(INTRO_PERIOD, product?.introPeriod ?: "")
    }
}

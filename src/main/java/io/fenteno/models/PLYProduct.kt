/*
 * A product groups the plans sold under it.
 */
package io.fenteno.models

data class PLYProduct(
    val id: String? = null,
    val vendorId: String? = null,
    val name: String? = null,
    val plans: List<PLYPlan> = listOf()
)

package io.fenteno.models

/**
 * A subscription of the user with the plan and product it is for.
 */
data class PLYSubscriptionData(
    val data: PLYSubscription,
    val plan: PLYPlan,
    val product: PLYProduct
)

/*
 * Carries the store's prices and periods for a plan as ready-made text, beside the product id they
 * belong to.
 */
package io.fenteno.models

/**
 * The store's side of a plan: its product id and the prices the store formats for the user.
 * Periods are ISO 8601 durations such as "P1M".
 */
class StoreProduct(
    private val storeProductId: String,
    val price: String? = null,
    val period: String? = null,
    val introPrice: String? = null,
    val introPeriod: String? = null
) {
    /**
     * The id is exposed read-only.
     */
    fun productId(): String = storeProductId
}

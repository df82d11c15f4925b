/*
 * Pairs a plan's ids and name with the store's product, which stays null until the store's
 * products are loaded.
 */
package io.fenteno.models

/**
 * A plan of a product. store_product_id names the product in the store; storeProduct is set once
 * the store's products are loaded.
 */
data class PLYPlan(
    val id: String? = null,
    val vendorId: String? = null,
    val name: String? = null,
    val store_product_id: String? = null,
    var storeProduct: StoreProduct? = null
) {
    /**
     * False while storeProduct is unset, whatever the store offers.
     */
    fun hasIntroOffer(): Boolean {
        return storeProduct?.introPrice != null
    }
}

/*
 * Tells whether any stored plan has a store product yet; it is false before products load.
 */
package io.fenteno.managers

/**
 * Products are usable once the store has filled in at least one plan's store product.
 */
object PLYProductsManager {
    fun hasStoreProducts(): Boolean {
        return PLYManager.storage.products.any { product -> product.plans.any { it.storeProduct != null } }
    }
}

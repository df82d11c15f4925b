/*
 * Errors are exceptions, so they can be thrown and can carry the string resource for the user's
 * message.
 */
package io.fenteno.models

import io.fenteno.R

/**
 * Errors of the SDK. contentKey names the string that explains the error to the user; without
 * one, the message is shown.
 */
sealed class PLYError(override var message: String? = null, val contentKey: Int? = null) : Exception() {
    /**
     * Has no contentKey, so the caller's message is what the user sees.
     */
    class Application(message: String?) : PLYError(message)
    /**
     * Has no message; the string resource alone explains it.
     */
    class ValidationFailed : PLYError(contentKey = R.string.ply_in_app_validation_failed)
    class Network(message: String?) : PLYError(message, R.string.ply_in_app_network_error)
    class PresentationNotFound(message: String?) : PLYError(message)
    /**
     * Objects are single shared instances, so each one's stack trace is the one captured when it
     * was first used.
     */
    object AlreadyPremium : PLYError("Already subscribed", R.string.ply_in_app_already_subscribed_error)
    object ProductNotFound : PLYError("Product not found", R.string.ply_in_app_no_product_found_error)
    object StoreProductNotAvailable : PLYError("Store product not available", R.string.ply_in_app_product_not_available_error)
    object PaymentCancelled : PLYError("Payment cancelled", R.string.ply_in_app_payment_cancelled_error)
    object NoProductsToRestore : PLYError("No products to restore", R.string.ply_in_app_restore_status_nothing)
    object CloudServiceNetworkConnectionFailed : PLYError("Store service unreachable", R.string.ply_in_app_network_error)
    object CloudServicePermissionDenied : PLYError("Store permission denied", R.string.ply_in_app_cloud_permission_error)
    object CloudServiceRevoked : PLYError("Store service revoked", R.string.ply_in_app_cloud_service_revoked_error)
}

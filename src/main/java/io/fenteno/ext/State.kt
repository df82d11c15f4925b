/*
 * Values that stores send into the store manager's state flow for whoever collects it.
 */
package io.fenteno.ext

import io.fenteno.models.PLYError
import io.fenteno.models.PLYPlan

/**
 * The purchase and restore states the store reports; a silent restoration shows no alert.
 */
sealed class State {
    /**
     * The resting state, set again by readyToPurchase.
     */
    object Empty : State()
    class PurchaseComplete(val plan: PLYPlan?) : State()
    class PurchaseDeferred(val planVendorId: String?) : State()
    class PurchaseFailed(val error: PLYError?) : State()
    object AlreadyPurchased : State()
    /**
     * isSilent defaults to false, so a restoration is shown unless the store passes true.
     */
    class RestorationComplete(val plan: PLYPlan?, val isSilent: Boolean = false) : State()
    class RestorationFailed(val error: PLYError?, val isSilent: Boolean = false) : State()
    class RestorationNoProducts(val isSilent: Boolean = false) : State()
    class Error(val error: PLYError?) : State()
    class ConsumedError(val message: String?) : State()
}

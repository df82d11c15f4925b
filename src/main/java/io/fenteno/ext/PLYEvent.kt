/*
 * Models every event sent to the EventListener; each subclass carries its own fields and a fixed
 * name. The companion holds mutable context that paywall code fills as it renders: the selected
 * plan, carousels and the plans shown. The base constructor copies that context into each new
 * event, so the state must be set before an event is created, and later changes do not reach it.
 * toString gives the event's name.
 */
package io.fenteno.ext

import io.fenteno.models.PLYEventPropertyCarousel
import io.fenteno.models.PLYPlan

/**
 * An event of the paywall. Each event takes a copy of the shared context when it is created: the
 * plans shown, the selected plan and the carousels of the screen.
 */
sealed class PLYEvent(val name: String) {

    /**
     * Base initialisers run for every subclass at construction; plans without a vendorId are left
     * out of this list.
     */
    val displayedPlans: List<String> = plans.mapNotNull { it.vendorId }
    val selectedPlanVendorId: String? = selectedPlan
    /**
     * toList copies, so carousels added later do not appear in this event.
     */
    val carouselProperties: List<PLYEventPropertyCarousel> = carousels.toList()

    class PresentationViewed(val networkRequestDuration: Long? = null) : PLYEvent("PRESENTATION_VIEWED")
    class PresentationClosed : PLYEvent("PRESENTATION_CLOSED")
    class PresentationOpened(val presentationVendorId: String) : PLYEvent("PRESENTATION_OPENED")
    class PresentationSelected(val vendorId: String?, val presentationId: String?) : PLYEvent("PRESENTATION_SELECTED")
    class PlacementOpened(val placementVendorId: String) : PLYEvent("PLACEMENT_OPENED")
    class PlanSelected(val previousPlanVendorId: String?) : PLYEvent("PLAN_SELECTED")
    class LinkOpened(val url: String) : PLYEvent("LINK_OPENED")
    class LoginTapped : PLYEvent("LOGIN_TAPPED")
    class PromocodeTapped : PLYEvent("PROMO_CODE_TAPPED")
    class PurchaseTapped : PLYEvent("PURCHASE_TAPPED")
    class PurchaseCancelled : PLYEvent("PURCHASE_CANCELLED")
    class PurchaseCancelledByApp(val planVendorId: String?) : PLYEvent("PURCHASE_CANCELLED_BY_APP")
    class ReceiptValidated(val subscriptionId: String?) : PLYEvent("RECEIPT_VALIDATED")
    class RestoreTapped : PLYEvent("RESTORE_TAPPED")
    class RestoreStarted : PLYEvent("RESTORE_STARTED")
    class StoreProductFetchFailed(val errorMessage: String?) : PLYEvent("STORE_PRODUCT_FETCH_ERROR")
    class CarouselSlideSwiped(val position: Int) : PLYEvent("CAROUSEL_SLIDE_SWIPED")

    override fun toString(): String = name

    companion object {
        /**
         * Shared by all events; set it before creating the event that should report it.
         */
        var selectedPlan: String? = null

        val carousels: MutableList<PLYEventPropertyCarousel> = mutableListOf()

        private val plans: MutableList<PLYPlan> = mutableListOf()

        /**
         * A plan is listed once, however many labels show it.
         */
        fun addPlan(plan: PLYPlan) {
            // Deduplicates by vendorId: two plans with a null vendorId count as the same, and only
            // the first is kept.
            if (plans.none { it.vendorId == plan.vendorId }) plans.add(plan)
        }
    }
}

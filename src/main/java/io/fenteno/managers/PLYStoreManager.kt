/*
 * Registers the stores for the whole process and tracks purchase status. Stores report results
 * through updateState into a StateFlow that observers collect. purchaseStarted and readyToPurchase
 * mark the start and end of a purchase.
 */
package io.fenteno.managers

import io.fenteno.ext.State
import io.fenteno.ext.Store
import io.fenteno.ext.StoreType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The stores the app configured (the first one sells) and the last purchase state they reported.
 */
object PLYStoreManager {

    var stores: List<Store> = listOf()

    /**
     * Only the first store sells; any stores after it take no part in purchases or restores.
     */
    val store: Store?
        get() = stores.firstOrNull()

    val storeType: StoreType
        get() = store?.type ?: StoreType.NONE

    /**
     * Where a user redeems a promo code for the selling store.
     */
    val promoCodeUrl: String
        get() = when (storeType) {
            // Every other type, including NONE and the Apple store, gets the Play redeem page.
            StoreType.HUAWEI_APP_GALLERY -> "https://appgallery.huawei.com"
            StoreType.AMAZON_APP_STORE -> "https://www.amazon.com/gc/redeem"
            else -> "https://play.google.com/redeem"
        }

    private var contentId: String? = null

    private var isPurchasing = false

    /**
     * StateFlow drops a value equal to the current one: setting the Empty object twice emits once,
     * while every new instance of the class-based states is emitted.
     */
    private val _state = MutableStateFlow<State>(State.Empty)
    val state: StateFlow<State> = _state.asStateFlow()

    val isPurchaseRunning: Boolean
        get() = isPurchasing

    fun getContentId(): String? = contentId

    fun setContentId(contentId: String?) {
        this.contentId = contentId
    }

    fun updateState(state: State) {
        _state.value = state
    }

    fun purchaseStarted() {
        isPurchasing = true
    }

    /**
     * Ends the pending purchase, so the next paywall starts from an empty state.
     */
    fun readyToPurchase() {
        isPurchasing = false
        updateState(State.Empty)
    }
}

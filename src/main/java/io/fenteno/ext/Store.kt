/*
 * The contract each store implements; the store manager keeps the list, and its first store sells.
 */
package io.fenteno.ext

import android.app.Activity
import android.content.Context
import io.fenteno.models.PLYPlan
import io.fenteno.models.PLYSubscription

/**
 * A store the SDK sells plans through. Results of purchases and restores are reported through
 * PLYStoreManager.updateState.
 */
interface Store {
    val type: StoreType

    /**
     * PLYManager.configure calls this for each store; the Google store ignores repeated calls.
     */
    fun initialize(context: Context)

    /**
     * Fills in the store product of each plan the store knows.
     */
    suspend fun loadStoreProducts(plans: List<PLYPlan>)

    fun purchase(activity: Activity, plan: PLYPlan)

    /**
     * PLYManager passes every plan of every stored product, and isSilent goes on to the
     * restoration states.
     */
    fun restore(plans: List<PLYPlan>, isSilent: Boolean)

    /**
     * The user's active subscriptions, each with the store product id it is for.
     */
    suspend fun subscriptions(): List<Pair<String, PLYSubscription>>
}

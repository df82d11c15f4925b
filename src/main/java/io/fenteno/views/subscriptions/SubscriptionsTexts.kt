/*
 * Builds the renewal texts and store pages shared by the subscription screens, resting on the
 * subscriptions kept in PLYManager's storage.
 */
package io.fenteno.views.subscriptions

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.fenteno.R
import io.fenteno.common.plyString
import io.fenteno.ext.PLYLogger
import io.fenteno.ext.StoreType
import io.fenteno.models.PLYSubscriptionData

/**
 * "Renews on DATE" for a renewing subscription, "Ends on DATE" for a cancelled one; null without
 * a date.
 */
internal fun PLYSubscriptionData.renewalText(context: Context): String? {
    val date = data.getFormattedRenewalDate(context) ?: return null
    // A subscription with autoRenewing false gets the ending pattern; the date fills the pattern's
    // single placeholder.
    val pattern = if (data.autoRenewing) R.string.ply_subscription_renew_pattern else R.string.ply_subscription_cancel_pattern
    return String.format(plyString(context, pattern), date)
}

/**
 * Subscriptions are cancelled in the store they were bought in; this opens the store's page for
 * the subscription.
 */
internal fun openStoreSubscriptions(context: Context, subscription: PLYSubscriptionData?) {
    // A null subscription, or any store other than AMAZON_APP_STORE, leads to the Google Play page
    // for this app's package. The plan's store product id is added when it is known.
    val url = when (subscription?.data?.storeType) {
        StoreType.AMAZON_APP_STORE -> "https://www.amazon.com/appstore/subscriptions"
        else -> "https://play.google.com/store/account/subscriptions?package=${context.packageName}" +
            (subscription?.plan?.store_product_id?.let { "&sku=$it" } ?: "")
    }
    try {
        // NEW_TASK lets a non-activity context start the page; a failure, such as no app to open
        // it, is logged and not thrown.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: Exception) {
        PLYLogger.e("Unable to open $url", e)
    }
}

/**
 * The subscription that sells this plan, among those the user has.
 */
internal fun subscriptionForPlan(planVendorId: String?): PLYSubscriptionData? {
    // The first match wins, and a null id matches a subscription whose plan has no vendor id.
    return io.fenteno.managers.PLYManager.storage.subscriptions.firstOrNull { it.plan.vendorId == planVendorId }
}

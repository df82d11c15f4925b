/*
 * A plain mutable holder shared through PLYManager.storage; its lists start empty, and the
 * managers read them to match plans and subscriptions.
 */
package io.fenteno.managers

import io.fenteno.models.PLYProduct
import io.fenteno.models.PLYSubscriptionData

/**
 * What the SDK knows at runtime: the products and plans on sale, the user's subscriptions and the
 * user id the app logged in with (null while anonymous).
 */
class PLYStorage {
    var products: List<PLYProduct> = listOf()
    var subscriptions: List<PLYSubscriptionData> = listOf()
    var vendorUserId: String? = null
}

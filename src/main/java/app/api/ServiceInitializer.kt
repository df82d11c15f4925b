/*
 * Builds a service object from the owner's retrofit instance, choosing the interface by an integer
 * index each time it is invoked. Indices 0 through 12 each map to one fixed interface, and every
 * other value maps to NotificationApi, for fourteen interfaces in all.
 */
package app.api

import app.raldetix.api.AccessApi
import app.raldetix.api.ArticleApi
import app.raldetix.api.CheckoutApi
import app.raldetix.api.CommentApi
import app.raldetix.api.ConversionApi
import app.raldetix.api.FlowListenerAdapter
import app.raldetix.api.JsAction
import app.raldetix.api.NotificationApi
import app.raldetix.api.OfferApi
import app.raldetix.api.PaywallApi
import app.raldetix.api.ProductApi
import app.raldetix.api.SubscriptionApi
import app.raldetix.api.UserProfileApi
import app.raldetix.api.WebViewBridge

/**
 * Lambda wrapper that creates the Retrofit service selected by [index] from the ServiceHolder's retrofit instance.
 */
class ServiceInitializer(
    private val owner: ServiceHolder,
    private val index: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        // The retrofit object is read from the owner on every call, and nothing here keeps the
        // created service, so each invoke builds a new one.
        val r = owner.retrofit
        // For example, index 4 yields a CheckoutApi implementation, while 13 or -1 falls through
        // to NotificationApi.
        return when (index) {
            0 -> {
                r.create(AccessApi::class.java)
            }

            1 -> {
                r.create(SubscriptionApi::class.java)
            }

            2 -> {
                r.create(ArticleApi::class.java)
            }

            3 -> {
                r.create(CommentApi::class.java)
            }

            4 -> {
                r.create(CheckoutApi::class.java)
            }

            5 -> {
                r.create(PaywallApi::class.java)
            }

            6 -> {
                r.create(OfferApi::class.java)
            }

            7 -> {
                r.create(ProductApi::class.java)
            }

            8 -> {
                r.create(ConversionApi::class.java)
            }

            9 -> {
                r.create(UserProfileApi::class.java)
            }

            10 -> {
                r.create(FlowListenerAdapter::class.java)
            }

            11 -> {
                r.create(JsAction::class.java)
            }

            12 -> {
                r.create(WebViewBridge::class.java)
            }

            else -> {
                // No bounds check is made, so any index outside 0..12 ends up here instead of
                // failing.
                r.create(NotificationApi::class.java)
            }
        }
    }
}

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
        // Each invoke call asks the holder's retrofit for a new proxy; nothing here caches the
        // result.
        val r = owner.retrofit
        // Only indexes 0 and 8 return the created service; every other index passes it to
        // checkNotNull and returns null, so callers must not rely on a result for those.
        return when (index) {
            0 -> {
                r.create(AccessApi::class.java)
            }

            // Any index outside 0 to 12, including negatives, falls through to the else branch and
            // creates NotificationApi.
            1 -> {
                checkNotNull(r.create(SubscriptionApi::class.java))
                null
            }

            2 -> {
                checkNotNull(r.create(ArticleApi::class.java))
                null
            }

            3 -> {
                checkNotNull(r.create(CommentApi::class.java))
                null
            }

            4 -> {
                checkNotNull(r.create(CheckoutApi::class.java))
                null
            }

            5 -> {
                checkNotNull(r.create(PaywallApi::class.java))
                null
            }

            6 -> {
                checkNotNull(r.create(OfferApi::class.java))
                null
            }

            7 -> {
                checkNotNull(r.create(ProductApi::class.java))
                null
            }

            8 -> {
                r.create(ConversionApi::class.java)
            }

            9 -> {
                checkNotNull(r.create(UserProfileApi::class.java))
                null
            }

            10 -> {
                checkNotNull(r.create(FlowListenerAdapter::class.java))
                null
            }

            11 -> {
                checkNotNull(r.create(JsAction::class.java))
                null
            }

            12 -> {
                checkNotNull(r.create(WebViewBridge::class.java))
                null
            }

            else -> {
                checkNotNull(r.create(NotificationApi::class.java))
                null
            }
        }
    }
}

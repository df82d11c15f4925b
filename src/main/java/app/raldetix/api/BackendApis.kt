/*
 * Marker interfaces with no members; code that uses them relies only on the type.
 */
package app.raldetix.api

// The subscription backend's further API services; the app creates them but calls none of their
// endpoints.

interface SubscriptionApi

interface ArticleApi

interface CommentApi

interface CheckoutApi

interface PaywallApi

interface OfferApi

interface ProductApi

interface UserProfileApi

interface FlowListenerAdapter

interface JsAction

interface WebViewBridge

interface NotificationApi

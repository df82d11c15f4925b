/*
 * Exercises the subscription screen against a local backend and BillingManagerImpl's in-test
 * store: the offer with its store price, a paywall's texts, choosing between two offers, an unpaid
 * and a paid purchase, and restoring an owned purchase. Before each test the backend's registered
 * purchases and the store are reset, and the store is given the monthly product, so every test
 * starts without purchases. The screen is opened through the main view model's showPayWall, with
 * or without a paywall, and its fragment is found among the activity's child fragments. A purchase
 * counts as done only once the backend has registered it.
 */
package ch.nzz.vamp.jobs

import android.view.View
import android.widget.TextView
import backend.BackendServer
import backend.BackendTestSupport
import billing.BillingManagerImpl
import ch.nzz.vamp.MainActivity
import ch.azmedien.az_live_baselland.R
import androidx.fragment.app.Fragment
import ch.nzz.vamp.VampApp
import ch.nzz.vamp.data.model.InAppPurchase
import ch.nzz.vamp.data.model.PayWall
import ch.nzz.vamp.subscription.DoubleSubscriptionFragment
import ch.nzz.vamp.subscription.SubscriptionFragment
import app.events.ErrorResource
import app.subscription.NoPurchase
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.AppStartRunner

/** Jobs of the subscription screen: the offers with their prices, buying, restoring, the paywall. */
@RunWith(AppStartRunner::class)
@Config(application = VampApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SubscriptionJobsTest {

    /**
     * One backend for the whole class; its purchase list is cleared per test in store().
     */
    companion object {
        lateinit var server: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            server = AppStart.startBackend()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = BackendTestSupport.stop(server)
    }

    /**
     * Clearing the list lets assertions use single() and isEmpty(). resetStore drops the products
     * and approvals a previous test left.
     */
    @Before
    fun store() {
        server.registeredPurchases.clear()
        BillingManagerImpl.resetStore()
        // the store sells the first offer of the config (general.json: inAppPurchase.itemsAndroid)
        BillingManagerImpl.addProduct("monthly", "subs", "Monatsabo", "Alle Artikel", 12_900_000L, "CHF", "P1M")
    }

    /**
     * The running application, used to read expected strings.
     */
    private val app = RuntimeEnvironment.getApplication()
    @After
    fun stopApp() = stopKoin()

    /** Opens the subscription screen as the settings' subscription entry does (no paywall) or a paywall does. */
    private inline fun <reified T : Fragment> openSubscription(activity: MainActivity, payWall: PayWall? = null): T {
        activity.mainViewModel.showPayWall(payWall, null, false, 1)
        var fragment: T? = null
        check(AppStart.idleUntil {
            // Looks one level down, in each top fragment's child manager. The fragment is stored
            // while the condition is polled and counts only once its view exists.
            fragment = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<T>().firstOrNull()
            fragment?.view != null
        }) { "subscription screen not shown" }
        // check has already failed unless a fragment with a view was found, so the !! holds.
        return fragment!!
    }

    @Test
    fun theSubscriptionScreenListsTheConfiguredOfferWithTheStorePrice() {
        val activity = AppStart.launchHome().get()
        val fragment = openSubscription<SubscriptionFragment>(activity)
        val price = fragment.requireView().findViewById<TextView>(R.id.subscription1Price)!!
        // The store's price arrives after the screen appears, so the text is polled until it holds
        // the formatted price.
        val shown = AppStart.idleUntil { price.text.contains("CHF 12.90") }
        println(AppStart.tree(fragment.requireView()))
        assertTrue("price not shown: '${price.text}'", shown)
        assertEquals("Für CHF 12.90 abonnieren", price.text.toString())
        assertEquals("Monatsabo", fragment.requireView().findViewById<TextView>(R.id.subscriptionTitle)!!.text.toString().trim())
    }

    @Test
    fun aPaywallWithoutAStoreProductShowsItsTextsWithoutTheLoadingOverlay() {
        val activity = AppStart.launchHome().get()
        // Without a store product the screen must hide its loading overlay rather than wait for a
        // price that never comes.
        val view = openSubscription<SubscriptionFragment>(activity, PayWall(title = "Weiterlesen mit dem Abo", fentenoPlacementId = null)).requireView()
        assertEquals(View.GONE, view.findViewById<View>(R.id.subscriptionLoading)!!.visibility)
        assertEquals("Weiterlesen mit dem Abo", view.findViewById<TextView>(R.id.subscriptionTitle)!!.text.toString().trim())
    }

    @Test
    fun aPaywallWithTwoProductsShowsBothStorePricesAndBuysTheChosenOne() {
        // Prices are given in millionths: 12_900_000 shows as 12.90 and 120_000_000 as 120.00, as
        // the assertions below expect.
        BillingManagerImpl.addProduct("blz.monthly", "subs", "Monatsabo", "Alle Artikel", 12_900_000L, "CHF", "P1M")
        BillingManagerImpl.addProduct("blz.yearly", "subs", "Jahresabo", "Alle Artikel", 120_000_000L, "CHF", "P1Y")
        // The price text is a placeholder, so the prices seen on screen can only come from the
        // store.
        fun iap(id: String) = InAppPurchase(id, id, "CHF xx.xx pro Monat", null, id, null, null)
        val activity = AppStart.launchHome().get()
        val fragment = openSubscription<DoubleSubscriptionFragment>(activity,
            PayWall(title = "Weiterlesen mit dem Abo", iap = iap("monthly"), iap2 = iap("yearly"),
                ctas = listOf(PayWall.Cta("Abonnieren")), fentenoPlacementId = null))
        val view = fragment.requireView()
        fun price(offer: Int, id: Int) = view.findViewById<View>(offer)!!.findViewById<TextView>(id)!!.text.toString()
        assertTrue("prices not shown", AppStart.idleUntil { price(R.id.iap1, R.id.subscriptionPrice).contains("12.90") })
        // The yearly 120.00 divided by 12 months gives the 10.00 per month checked next. The regex
        // allows any one character between CHF and the amount.
        assertTrue(price(R.id.iap2, R.id.subscriptionPrice).contains("120.00"))
        // a yearly price is also shown per month
        assertTrue(price(R.id.iap2, R.id.subscriptionSubPrice).matches(Regex("CHF.?10.00 pro Monat")))

        // the reader picks the second offer and pays
        view.findViewById<View>(R.id.iap2)!!.performClick()
        // The approval is given before the buy click, since the store settles paid or unpaid when
        // the flow runs.
        BillingManagerImpl.approvePayment("blz.yearly")
        view.findViewById<View>(R.id.ctaButton)!!.performClick()
        assertTrue("purchase not registered", AppStart.idleUntil { server.registeredPurchases.isNotEmpty() })
        // single() also proves exactly one purchase was registered, and it is the offer picked
        // rather than the first one.
        assertEquals("blz.yearly", server.registeredPurchases.single().get("product_id").asString)
        // A completed purchase leaves the screen, seen as the fragment no longer being resumed.
        assertTrue("screen not closed", AppStart.idleUntil { !fragment.isResumed })
    }

    /** The subscription screen with the store's price shown, ready to buy. */
    private fun openOffer(activity: MainActivity): SubscriptionFragment {
        val fragment = openSubscription<SubscriptionFragment>(activity)
        val price = fragment.requireView().findViewById<TextView>(R.id.subscription1Price)!!
        check(AppStart.idleUntil { price.text.contains("CHF 12.90") }) { "offer not loaded" }
        return fragment
    }

    /**
     * Null once no resumed subscription screen remains, which is how the paid purchase's closing
     * is seen.
     */
    private fun shownSubscription(activity: MainActivity) = activity.supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<SubscriptionFragment>().firstOrNull { it.isResumed }

    @Test
    fun anUnpaidPurchaseStaysUnpaidAndAPaidOneIsRegisteredAndClosesTheScreen() {
        val activity = AppStart.launchHome().get()
        val fragment = openOffer(activity)
        val buy = fragment.requireView().findViewById<View>(R.id.subscriptionActionButton)!!

        // the store stand-in ends the flow unpaid: nothing is registered and the screen stays
        buy.performClick()
        // The purchase live data stays null until the flow ends. An ErrorResource holding
        // NoPurchase is the unpaid result.
        assertTrue("no purchase result", AppStart.idleUntil { fragment.subscriptionViewModel.getPurchaseLiveData().value != null })
        assertTrue((fragment.subscriptionViewModel.getPurchaseLiveData().value as ErrorResource<*>).content is NoPurchase)
        assertEquals(app.getString(R.string.subscriptionPurchaseError),
            fragment.requireView().findViewById<TextView>(R.id.subscriptionErrorMessage)!!.text.toString())
        assertTrue(server.registeredPurchases.isEmpty())
        assertTrue(fragment.isResumed)

        // the test reports the payment: the purchase is registered with the backend and the screen closes
        BillingManagerImpl.approvePayment("monthly")
        // The same button is clicked again on the still open screen; this time the approved
        // payment completes.
        buy.performClick()
        assertTrue("purchase not registered", AppStart.idleUntil { server.registeredPurchases.isNotEmpty() })
        assertEquals("monthly", server.registeredPurchases.single().get("product_id").asString)
        assertTrue("screen not closed", AppStart.idleUntil { shownSubscription(activity) == null })
    }

    @Test
    fun aPurchaseTheStoreAccountHoldsIsRestoredToTheBackend() {
        // The store holds the purchase before the app starts, so merely loading the offer leads to
        // the restore, with no click.
        val owned = BillingManagerImpl.addOwnedPurchase("monthly", true)
        val activity = AppStart.launchHome().get()
        openOffer(activity)
        assertTrue("purchase not restored", AppStart.idleUntil { server.registeredPurchases.isNotEmpty() })
        val registered = server.registeredPurchases.single()
        assertEquals("monthly", registered.get("product_id").asString)
        // the connector sends the store's purchase as its token
        assertTrue(registered.get("purchase_token").asString.contains(owned.purchaseToken))
    }
}

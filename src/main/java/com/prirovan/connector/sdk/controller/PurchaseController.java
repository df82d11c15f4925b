package com.prirovan.connector.sdk.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.prirovan.connector.sdk.C1Connector;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorAssignPurchasesResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorPurchaseResponse;
import com.prirovan.connector.sdk.logging.C1Logger;
import com.prirovan.connector.sdk.model.PurchaseItem;
import com.prirovan.connector.sdk.model.PurchasedItem;
import com.prirovan.connector.sdk.remoting.WebServiceCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

/** 
 * This component manages the purchases that happen via the current device to Google Play.
 * It is a wrapper of BillingClientHelper and handles purchase tasks of the SDK:
 *  - make purchases
 *  - handle recent purchases reported by Google Play
 *  - assign purchases known to the Google Play wallet to a user (userId)
 *  - register purchases
 *  - query available subscription products
 * */
public class PurchaseController {
    /** Error code: Purchase failed */
    @Deprecated
    public static final int ERROR_CODE_PURCHASE_FAILED = 5001;
    /** Error code: Parsing purchase failed */
    @Deprecated
    public static final int ERROR_CODE_PARSE_PURCHASE = 5002;

    /** Error code: BillingService is unavailable on device */
    public static final int ERROR_CODE_BILLING_SERVICE_UNAVAILABLE = 10001;
    /** Error code: Querying products failed */
    public static final int ERROR_CODE_QUERY_PRODUCT_FAILED = 10002;
    /** Error code: No products found */
    public static final int ERROR_CODE_NO_PRODUCTS = 10003;
    /** Error code: Starting the billing service failed */
    public static final int ERROR_CODE_BILLING_START_FAILED = 10004;
    /** Error code: The purchase is pending */
    public static final int ERROR_CODE_PURCHASE_PENDING = 10005;
    /** Error Code: Failed to register a purchase to the SDK */
    public static final int ERROR_CODE_REGISTER_FAILED = 10006;
    /** Error Code: Failed to acknowledge a purchase to Google */
    public static final int ERROR_CODE_ACKNOWLEDGE_FAILED = 10007;

    /** Activity request code used for in-app purchase */
    @Deprecated
    public static final int DEFAULT_PURCHASE_REQUEST_CODE = 1001;

    /** Logging tag */
    public static final String TAG = "PurchaseController";

    /**
     * Name of the shared preferences that store the user and previous purchases,
     * e.g. for the user assignment of purchases
     */
    public static final String PURCHASE_PREFERENCES = "com.prirovan.connector.sdk.purchases";
    /** Preference key for user ID */
    public static final String PURCHASE_ASSIGNMENT_USER_ID = "purchase_user_id";
    /** Preference key for the identities of the assigned purchases */
    public static final String ASSIGNED_PURCHASES = "assigned_purchases";
    /** Preference key for the tracking ID used for purchase registration */
    public static final String PURCHASE_REGISTRATION_TRACKING_ID = "purchase_tracking_id";
    /** Preference key for the identities of the registered purchases */
    public static final String REGISTERED_PURCHASES = "registered_purchases";

    /** The context */
    private Context context;
    /** The main Connector class of the SDK */
    private C1Connector connector;
    /** Listener for the in-app purchase initialization */
    private InitInAppPurchasesListener initListener;
    /** Set when a purchase was started, so that the next resume does not re-initialize purchases */
    private boolean isAfterPurchase;
    /** Set once the hosting activity has been paused */
    private boolean appWasPaused;
    /** The library's API to Google Play's Billing Library */
    private BillingClientHelper billingHelper;
    /** The component that manages SDK-server-based purchase actions */
    private PurchaseRegistrationHelper purchaseRegistrationHelper;
    /** Delegate for purchase results; null if no handler was given */
    private PurchaseHandlerDelegate purchaseHandlerDelegate;
    /** Interface to save and load preference values */
    private PurchasePreferences purchasePreferences;

    /**
     * Results arrive asynchronously through the listener.
     */
    public void querySubscriptions(final PurchasesResponseListener listener) {
        billingHelper.querySubscriptions(listener);
    }

    /**
     * @deprecated Always returns null. Use {@link #querySubscriptions(m_2)} instead.
     */
    @Deprecated
    public List<Purchase> querySubscriptions() {
        // Kept for API compatibility; callers must switch to the listener-based query.
        return null;
    }

    // HELPER

    /**
     * Assigns all purchases known to the Google Play wallet to a specific user (userId)
     *
     * @param userId The user identity that you want to map the purchases to.
     * @deprecated Use {@link #assignPurchasesToUser(String, WebServiceCallback)} instead.
     */
    @Deprecated
    public void assignPurchasesToUser(final String userId) {
        assignPurchasesToUser(userId, /* callback */ null);
    }

    /**
     * Assigns all purchases known to the Google Play wallet to a specific user (userId)
     *
     * @param userId   The user identity that you want to map the purchases to.
     * @param callback Callback to be invoked when the assignment is performed
     */
    public void assignPurchasesToUser(final String userId, WebServiceCallback<C1ConnectorAssignPurchasesResponse> callback) {
        // Assignment waits for the Google Play query. The billing result is not checked, so the
        // helper receives whatever list the query returns.
        billingHelper.querySubscriptions(new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(final BillingResult billingResult, final List<Purchase> purchasesList) {
                purchaseRegistrationHelper.assignPurchasesToUser(userId, purchasesList, callback);
            }
        });
    }

    /**
     * @deprecated Does nothing and always returns false.
     */
    @Deprecated
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Starts the in-app purchase of the given product.
     *
     * @param activity   the context to show the subscription confirmation sheet
     * @param productSku the product to be purchased
     */
    public void makePurchase(final Activity activity, String productSku) {
        billingHelper.makePurchase(activity, productSku);
        // Set after starting the purchase so that the resume which follows the purchase sheet does
        // not re-run purchase initialization.
        isAfterPurchase = true;
    }

    /**
     * @deprecated Use makePurchase(activity, productSku) without the requestCode
     */
    @Deprecated
    public void makePurchase(final Activity activity, String productSku, final String requestCode) {
        makePurchase(activity, productSku);
    }

    /**
     * Sets request code for in-app purchase
     *
     * @param requestCode requestCode to set for in-app purchase
     * @deprecated Does nothing.
     */
    @Deprecated
    public void setPurchaseRequestCode(int requestCode) {
    }

    /**
     * @return always -1
     * @deprecated The request code is no longer used.
     */
    @Deprecated
    public int getPurchaseRequestCode() {
        return -1;
    }

    /**
     * Registers a purchase
     *
     * @param productId      The SKU to register
     * @param orderId        The order ID of the purchase
     * @param purchaseToken  The purchase token that Google provides you with
     * @param userId         The user ID of the purchase
     * @param originPlatform The platform the purchase originates from
     * @param callback       Callback to be invoked when the purchase registration is performed
     */
    public boolean registerPurchase(
        final String productId,
        final String orderId,
        final String purchaseToken,
        final String userId,
        final String originPlatform,
        WebServiceCallback<C1ConnectorPurchaseResponse> callback
    ) {
        // Passing null originData routes to the full overload.
        return purchaseRegistrationHelper.registerPurchase(productId, orderId, purchaseToken, userId, originPlatform, /* originData */ null, callback);
    }

    /**
     * Registers a purchase
     *
     * @param productId      The SKU to register
     * @param orderId        The order ID of the purchase
     * @param purchaseToken  The purchase token that Google provides you with
     * @param userId         The user ID of the purchase
     * @param originPlatform The platform the purchase originates from
     * @param originData     Additional data on the origin of the purchase
     * @param callback       Callback to be invoked when the purchase registration is performed
     */
    @SuppressWarnings("UnusedReturnValue")
    public boolean registerPurchase(
        final String productId,
        final String orderId,
        final String purchaseToken,
        final String userId,
        final String originPlatform,
        final String originData,
        WebServiceCallback<C1ConnectorPurchaseResponse> callback
    ) {
        return purchaseRegistrationHelper.registerPurchase(productId, orderId, purchaseToken, userId, originPlatform, originData, callback);
    }

    /**
     * Registers a purchase
     *
     * @param productId      The SKU to register
     * @param orderId        The order ID of the purchase
     * @param purchaseToken  The purchase token that Google provides you with
     * @param userId         The user ID of the purchase
     * @param originPlatform The platform the purchase originates from
     */
    public boolean registerPurchase(
        final String productId,
        final String orderId,
        final String purchaseToken,
        final String userId,
        final String originPlatform
    ) {
        // Without a callback the helper's boolean result is the only outcome the caller gets.
        return purchaseRegistrationHelper.registerPurchase(productId, orderId, purchaseToken, userId, originPlatform, /* originData */ null);
    }

    /**
     * Registers a purchase
     *
     * @param productId      The SKU to register
     * @param orderId        The order ID of the purchase
     * @param purchaseToken  The purchase token that Google provides you with
     * @param userId         The user ID of the purchase
     * @param originPlatform The platform the purchase originates from
     * @param originData     Additional data on the origin of the purchase
     */
    @SuppressWarnings("UnusedReturnValue")
    public boolean registerPurchase(
        final String productId,
        final String orderId,
        final String purchaseToken,
        final String userId,
        final String originPlatform,
        final String originData
    ) {
        return purchaseRegistrationHelper.registerPurchase(productId, orderId, purchaseToken, userId, originPlatform, originData);
    }

    /**
     * @deprecated Always returns null.
     */
    @Deprecated
    public Map<String, PurchasedItem> queryPurchasedItems() {
        return null;
    }

    /**
     * @deprecated Always returns null. Use {@link #queryAvailableSubscriptions(List, WebServiceCallback)} instead.
     */
    @Deprecated
    public List<PurchaseItem> queryAvailablePurchaseItems(ArrayList<String> purchaseIds) {
        return null;
    }

    /**
     * Queries all available subscription products for sale that you have modeled in Google Play.
     *
     * @param skuList Your SKUs in Google Play Console that are supposed to be queried for
     */
    public void queryAvailableSubscriptions(final List<String> skuList, WebServiceCallback<List<SkuDetails>> callback) {
        billingHelper.queryAvailableSubscriptions(skuList, callback);
    }

    /**
     * Connects to the Google Play API via BillingClientHelper.
     */
    public void init() {
        // Once connected, onBillingConnected triggers initPurchases.
        billingHelper.initBillingClient();
    }

    /**
     * Queries the subscriptions known to Google Play and hands them to the registration helper.
     * Called every time the connection to the Google Play Billing Library is established.
     */
    public void initPurchases() {
        // Runs on every billing connection and on qualifying resumes, so the helper must tolerate
        // the same purchases being handed over again.
        billingHelper.querySubscriptions(new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(final BillingResult billingResult, final List<Purchase> purchasesList) {
                // The billing result is ignored here as well; the list is passed as it is.
                purchaseRegistrationHelper.initPurchases(purchasesList);
            }
        });
    }

    /**
     * Assign a purchase to a user and invoke the given callback.
     *
     * @param userId The user identity of your app to which the purchase is to be assigned
     * @param trackingId The tracking ID
     * @param callback The data callback in which you receive webservice error or response code
     */
    public void assignPurchaseToUser(final String userId,
                                     CharSequence trackingId,
                                     WebServiceCallback<C1ConnectorPurchaseResponse> callback) {
        purchaseRegistrationHelper.assignPurchaseToUser(userId, trackingId, callback);
    }

    /**
     * Called when the hosting activity gets destroyed.
     */
    public void onDestroy() {
        billingHelper.disconnect();
    }

    /**
     * Called when the hosting activity is paused.
     */
    public void onPause() {
        appWasPaused = true;
    }

    /**
     * Called when the hosting activity is resumed. Re-initializes the purchases if the app was paused,
     * no purchase was just started and billing is ready.
     */
    public void onResume() {
        // Skips the refresh right after makePurchase because the purchase flow itself reports the
        // new purchase; it also needs a ready billing connection.
        if (appWasPaused && !isAfterPurchase && billingHelper.isBillingReady()) {
            initPurchases();
        }
        // Cleared on every resume, so only the first resume after a purchase is skipped.
        isAfterPurchase = false;
    }

    /**
     * Clears the user ID that is currently being tracked for purchases.
     */
    public void clearUser() {
        // Only the stored user ID is removed. The assigned-purchase set is reset the next time a
        // different user ID is checked.
        purchasePreferences.clearStoredUserId();
    }

    /**
     * Handles a recent purchase reported by Google Play's billing library.
     * <br/>
     * This does:
     * <ul>
     *     <li>Send an acknowledgement to Google Play, if not yet acknowledged</li>
     *     <li>Register the purchase</li>
     * </ul>
     */
    private void handleRecentPurchase(Purchase recentPurchase) {
        C1Logger.verbose("[handleRecentPurchase] You have bought the product: " + recentPurchase.getSkus());

        final ArrayList<String> purchaseNamesList = recentPurchase.getSkus();

        // A missing "acknowledged" field defaults to true, so such a purchase is treated as
        // acknowledged and registered straight away.
        if (!recentPurchase.isAcknowledged()) {
            billingHelper.acknowledgePurchase(recentPurchase, new BillingClientHelper.AcknowledgePurchaseListener() {
                @Override
                public void onAcknowledge(final BillingResult billingResult, final Purchase acknowledgedPurchase) {
                    // response code 0 means OK
                    if (acknowledgedPurchase != null && billingResult.getResponseCode() == 0) {
                        purchaseRegistrationHelper.registerRecentPurchase(acknowledgedPurchase);
                    } else {
                        // With no delegate, an acknowledgement failure is dropped silently.
                        if (purchaseHandlerDelegate != null) {
                            String errorMessage = "[acknowledgePurchase] failed with BillingResponseCode: (" + billingResult.getResponseCode() + ") and message: " + billingResult.getDebugMessage();
                            // Reported as not retryable.
                            purchaseHandlerDelegate.onPurchaseFailure(ERROR_CODE_ACKNOWLEDGE_FAILED, errorMessage, false);
                        }
                    }
                }
            });
        } else {
            C1Logger.verbose("[handleRecentPurchase] purchase: " + purchaseNamesList + " is already acknowledged");
            purchaseRegistrationHelper.registerRecentPurchase(recentPurchase);
        }
    }

    /**
     * Reacts to the billing events reported by BillingClientHelper.
     */
    private BillingClientHelper.BillingEventsListener billingEventsListener = new BillingClientHelper.BillingEventsListener() {
        @Override
        public void onBillingConnected() {
            // Every reconnection re-queries purchases.
            initPurchases();
        }

        @Override
        public void onPurchaseFailure(int failureCode, String message, boolean retryPossible) {
            // Forwards the failure to the purchase handler delegate, if there is one
            if (purchaseHandlerDelegate != null) {
                purchaseHandlerDelegate.onPurchaseFailure(failureCode, message, retryPossible);
            }
        }

        @Override
        public void onPurchaseSuccess(Purchase purchase) {
            handleRecentPurchase(purchase);
        }
    };

    // CONSTRUCTOR

    public PurchaseController(C1Connector connector, Context context, InitInAppPurchasesListener listener, PurchaseResultHandler purchaseHandler) {
        this.context = context;
        this.connector = connector;
        this.initListener = listener;
        // Wrapped once so the same delegate instance is shared with the registration helper below.
        this.purchaseHandlerDelegate = purchaseHandler != null ? new PurchaseHandlerDelegate(purchaseHandler) : null;
        this.purchasePreferences = new PurchasePreferences(context);
        // billingEventsListener is a field initializer, so it already exists when the constructor
        // body runs.
        this.billingHelper = new BillingClientHelper(context, this.purchasePreferences, listener, billingEventsListener);
        // Both helpers share one PurchasePreferences instance, so they read and write the same
        // stored state.
        this.purchaseRegistrationHelper = new PurchaseRegistrationHelper(connector, billingHelper, purchasePreferences, listener, purchaseHandlerDelegate);
    }
}

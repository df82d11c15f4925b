/*
 * Wraps a Play Billing client for subscription ("subs") products: it connects, queries products
 * and purchases, runs the purchase flow and acknowledges purchases. initBillingClient creates the
 * client through BillingClientFactory, with this object as purchases listener, and connects it.
 * billingClientListener then reports the connection to initListener and billingEventsListener.
 * makePurchase queries the product's details and launches the flow, and the outcome arrives later
 * in onPurchasesUpdated. The billingClient field is shared by every operation: it is null until
 * initBillingClient and again after a disconnect. The query, purchase and acknowledge methods
 * check readiness first and answer with a failure rather than calling a missing client.
 */
package com.prirovan.connector.sdk.controller;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import billing.AcknowledgeTask;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingClient;
import billing.BillingManagerImpl;
import com.android.billingclient.api.BillingResult;
import billing.BillingResults;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.prirovan.connector.sdk.logging.C1Logger;
import com.prirovan.connector.sdk.model.PurchasedItem;
import com.prirovan.connector.sdk.remoting.ApiResponseStatus;
import com.prirovan.connector.sdk.remoting.WebServiceCallback;

import debug.DebugLogger;
import app.billing.TaggedValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

class BillingClientHelper implements PurchasesUpdatedListener {

    private final Context context;
    private final PurchasePreferences preferences;
    private final InitInAppPurchasesListener initListener;
    /**
     * Used without null checks in the connection, purchase and update paths, so it must not be
     * null; initListener may be null.
     */
    private final BillingEventsListener billingEventsListener;

    private final BillingClientStateListener billingClientListener = new BillingClientStateListener() {
        @Override
        public void onBillingServiceDisconnected() {
            C1Logger.verbose("InAppBilling disconnected");

            // Ending and clearing the client makes isBillingReady false, so the next
            // initBillingClient creates a new client instead of reusing the dropped one.
            if (billingClient != null) {
                billingClient.endConnection();
                billingClient = null;
            }

            if (initListener != null) {
                // Listeners of the InitInAppPurchasesListener3 type get a dedicated disconnect
                // callback; any other listener sees the disconnect as a failure.
                if (initListener instanceof InitInAppPurchasesListener3) {
                    ((InitInAppPurchasesListener3) initListener).onPurchaseServiceDisconnected();
                } else {
                    initListener.onFailure(new Exception("Purchase service disconnected."));
                }
            }
        }

        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            final int responseCode = billingResult.getResponseCode();

            C1Logger.info("Connected BillingClient (Response Code " + responseCode + ")");

            // 0 is the Play Billing OK code. On any other code, billingEventsListener is not
            // notified.
            if (responseCode == 0) {
                if (initListener != null) {
                    // connection established
                    initListener.onPurchaseServiceConnected();
                }

                // notify billing established connection
                billingEventsListener.onBillingConnected();
            } else if (initListener != null) {
                initListener.onFailure(new Exception("Billing setup failed with code: " + responseCode));
            }
        }
    };

    private BillingClient billingClient;

    public BillingClientHelper(Context context, PurchasePreferences preferences,
            InitInAppPurchasesListener initListener, BillingEventsListener billingEventsListener) {
        this.context = context;
        this.preferences = preferences;
        this.initListener = initListener;
        this.billingEventsListener = billingEventsListener;
    }

    /**
     * Code -1 is the Play Billing service-disconnected code. It answers calls made while no ready
     * client exists.
     */
    private BillingResult getDisconnectedResult() {
        BillingResult.Builder builder = BillingResult.newBuilder();
        builder.setResponseCode(-1);
        return builder.build();
    }

    @Deprecated
    private Map<String, PurchasedItem> mapPurchasesToPurchasedItems(List<Purchase> purchases) {
        // map every product id of every purchase to a purchased item
        Map<String, PurchasedItem> uniquePurchasesMap = new HashMap<>();

        // Each product id of each purchase becomes a key, so when two purchases share a product id
        // the later one in the list wins. Example: P1 with [a] and P2 with [a, b] give a→P2 and
        // b→P2.
        for (Purchase subscription : purchases) {
            for (String sku : subscription.getSkus()) {
                PurchasedItem purchasedItem = new PurchasedItem(sku, subscription.getOriginalJson(),
                        subscription.getSignature());

                uniquePurchasesMap.put(sku, purchasedItem);
            }
        }

        return uniquePurchasesMap;
    }

    public void acknowledgePurchase(final Purchase purchase, final AcknowledgePurchaseListener acknowledgeListener) {
        // Without a ready client, the listener gets the disconnected result and a null purchase,
        // and no request is sent.
        if (!isBillingReady()) {
            acknowledgeListener.onAcknowledge(getDisconnectedResult(), null);
            return;
        }

        final String purchaseToken = purchase.getPurchaseToken();
        // A null token throws here, while an empty one is reported as an invalid token further
        // down.
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }

        TaggedValue t = new TaggedValue(2);
        t.value = purchaseToken;

        AcknowledgePurchaseResponseListener acknowledgeCallback = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                boolean isAcknowledged = responseCode == 0;

                C1Logger.verbose("[acknowledgePurchase] acknowledged purchase: " +  purchase.getSkus() + " success: " + isAcknowledged +
                        " responseCode: " + responseCode);

                // After a successful acknowledge, the subscriptions are queried again so the
                // listener receives the queried copy of the purchase, matched by order id.
                if (isAcknowledged) {
                    // query the updated purchases
                    querySubscriptions(new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                            // return the updated version of the acknowledged purchase
                            for (Purchase queriedPurchase: purchases) {
                                // The listener is called once for each queried purchase whose
                                // order id equals the acknowledged one's, together with the
                                // query's own result.
                                if (purchase.getOrderId().equals(queriedPurchase.getOrderId())) {
                                    acknowledgeListener.onAcknowledge(billingResult, queriedPurchase);
                                }
                            }
                        }
                    });
                } else {
                    // just return the billingResult from response in case it's other than OK
                    acknowledgeListener.onAcknowledge(billingResult, null);
                }
            }
        };

        // acknowledge asynchronously, reporting a timeout after 30 seconds
        BillingManagerImpl clientImpl = (BillingManagerImpl) billingClient;
        // The cast relies on BillingClientFactory returning a BillingManagerImpl. Each early exit
        // below feeds a prepared result into acknowledgeCallback, so the listener is answered
        // through the same path as a real response.
        if (!clientImpl.isReady()) {
            acknowledgeCallback.onAcknowledgePurchaseResponse(BillingResults.SERVICE_DISCONNECTED);
        } else if (TextUtils.isEmpty(t.value)) {
            DebugLogger.warn("BillingClient", "Please provide a valid purchase token.");
            acknowledgeCallback.onAcknowledgePurchaseResponse(BillingResults.INVALID_PURCHASE_TOKEN);
        } else if (!clientImpl.acknowledgeSupported) {
            acknowledgeCallback.onAcknowledgePurchaseResponse(BillingResults.ACKNOWLEDGE_NOT_SUPPORTED);
        } else if (clientImpl.executeAsync(new AcknowledgeTask(clientImpl, t, acknowledgeCallback, 4), 30000L,
                () -> acknowledgeCallback.onAcknowledgePurchaseResponse(BillingResults.SERVICE_TIMEOUT),
                clientImpl.getResultHandler()) == null) {
            // When executeAsync returns null, the impl's execution-failed result is reported
            // instead.
            acknowledgeCallback.onAcknowledgePurchaseResponse(clientImpl.getExecutionFailedResult());
        }
    }

    public void disconnect() {
        // Does nothing when there is no client. Afterwards isBillingReady is false until
        // initBillingClient connects again.
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    public void initBillingClient() {
        // There are three cases. With no client, one is created and connected, and the outcome
        // arrives later in billingClientListener. A ready client answers initListener at once. A
        // client that exists but is not ready is left alone here. The ready branch does not call
        // billingEventsListener.onBillingConnected.
        if (billingClient == null) {
            // create
            billingClient = BillingClientFactory.createBillingClient(context, this);

            // initialize
            billingClient.startConnection(billingClientListener);
        } else if (billingClient.isReady()) {
            if (initListener != null) {
                initListener.onPurchaseServiceConnected();
            }
        }
    }

    public boolean isBillingReady() {
        return billingClient != null && billingClient.isReady();
    }

    public void makePurchase(final Activity activity, final String productId) {
        if (!isBillingReady()) {
            C1Logger.verbose("[makePurchase] In app billing service not available");
            // Failures found here pass this class's own codes rather than a billing response code;
            // only onPurchasesUpdated forwards a billing code.
            billingEventsListener.onPurchaseFailure(10001, "[makePurchase] BillingClient not available", false);
            return;
        }

        // remove the preceding assignments of the product before purchasing it
        preferences.deletePrecedingAssignments(productId);

        // Start purchase flow
        SkuDetailsParams.Builder skuDetailsQueryBuilder = SkuDetailsParams.newBuilder();
        // Preceding assignments were already deleted above, and that stays so even if this query
        // or the launch fails.
        List<String> productIdList = Collections.singletonList(productId);

        skuDetailsQueryBuilder.setSkusList(new ArrayList<>(productIdList));
        skuDetailsQueryBuilder.setType("subs");
        billingClient.querySkuDetailsAsync(skuDetailsQueryBuilder.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                int responseCode = billingResult.getResponseCode();
                if (responseCode != 0) {
                    String errorReason = "[makePurchase] failed to query SkuDetails with BillingResponseCode: " +
                            "(" + responseCode + ") and message: " + billingResult.getDebugMessage();
                    billingEventsListener.onPurchaseFailure(10002, errorReason, false);
                    return;
                }

                if (skuDetailsList == null || skuDetailsList.isEmpty()) {
                    String errorReason = "[makePurchase] failed to query: " + productId;
                    billingEventsListener.onPurchaseFailure(10003, errorReason, false);
                    return;
                }

                // query succeeded, launch flow for queried item
                C1Logger.verbose("[makePurchase] start flow for: " + productId);
                int index = 0;
                BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
                // The query names only one product id, so only the first returned details are
                // used.
                SkuDetails skuDetails = skuDetailsList.get(index);

                flowParamsBuilder.setSkuDetails(skuDetails);
                BillingFlowParams billingFlowParams = flowParamsBuilder.build();

                // launch billing flow; the status of the purchase will be delivered to PurchasesUpdatedListener#onPurchasesUpdated()
                final BillingResult launchResult = billingClient.launchBillingFlow(activity, billingFlowParams);

                // Only a failed launch is reported here, with 10003, the same code as an empty
                // details list.
                int launchResponseCode = launchResult.getResponseCode();

                if (launchResponseCode != 0) {
                    String errorReason = "[makePurchase] failed to launch billing flow. " +
                            launchResult.getDebugMessage();
                    billingEventsListener.onPurchaseFailure(10003, errorReason, false);
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        C1Logger.info("[onPurchasesUpdated] with code: (" + responseCode + ")");

        // A null purchase list is handled like an error code: it is reported with the billing code
        // and alert true.
        if (responseCode != 0 || purchases == null) {
            C1Logger.verbose("[onPurchasesUpdated] Error on purchase request (" + billingResult.getResponseCode() + ")");

            String errorReason = "[onPurchasesUpdated] failed with BillingResponseCode: (" + billingResult.getResponseCode() + ") and message: " +
                    billingResult.getDebugMessage();

            billingEventsListener.onPurchaseFailure(responseCode, errorReason, true);
            return;
        }

        C1Logger.info("[onPurchasesUpdated] processing: " + purchases.size() + " purchases");

        // get the first purchase that's in a purchased state only
        for (Purchase purchase : purchases) {
            // Purchase state 1 is Play Billing's purchased state, so any other state, such as
            // pending, is skipped. Only the first purchased entry is reported, and later ones in
            // the same update are ignored.
            if (purchase.getPurchaseState() == 1) {
                billingEventsListener.onPurchaseSuccess(purchase);
                return;
            }
        }

        // Reached when the list is empty or when nothing in it is in the purchased state.
        String errorReason = "[onPurchasesUpdated] failed to obtain purchase with completed payment.";
        billingEventsListener.onPurchaseFailure(10005, errorReason, false);
    }

    public void queryAvailableSubscriptions(List<String> productIds, final WebServiceCallback<List<SkuDetails>> callback) {
        if (!isBillingReady()) {
            callback.onFailure(new Exception("Billing client unavailable"));
            return;
        }

        SkuDetailsParams.Builder skuDetailsQueryBuilder = SkuDetailsParams.newBuilder();

        // The ids are copied into a new list before being handed to the builder.
        skuDetailsQueryBuilder.setSkusList(new ArrayList<>(productIds));
        skuDetailsQueryBuilder.setType("subs");
        billingClient.querySkuDetailsAsync(skuDetailsQueryBuilder.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                int responseCode = billingResult.getResponseCode();

                if (responseCode == 0) {
                    if (skuDetailsList == null) {
                        // treat a missing list as empty
                        skuDetailsList = new ArrayList<>();
                    }

                    callback.onSuccess(ApiResponseStatus.OK, skuDetailsList);
                } else {
                    callback.onFailure(new Exception("[queryAvailableSubscriptions] failed with code: (" + responseCode + ")"));
                }
            }
        });
    }

    public void querySubscriptions(final PurchasesResponseListener responseListener) {
        if (!isBillingReady()) {
            // Returning an empty list along with the disconnected result lets callers loop over
            // the purchases without a null check.
            responseListener.onQueryPurchasesResponse(getDisconnectedResult(), new LinkedList<Purchase>());
            return;
        }

        ((BillingManagerImpl) billingClient).queryPurchasesAsync("subs", responseListener);
    }

    /**
     * Gets a null purchase when no ready client exists and whenever the acknowledge response code
     * is not 0.
     */
    public interface AcknowledgePurchaseListener {
        void onAcknowledge(BillingResult billingResult, Purchase purchase);
    }

    public interface BillingEventsListener {
        void onBillingConnected();

        void onPurchaseSuccess(Purchase purchase);

        /**
         * In this class, alert is true only for the error path of onPurchasesUpdated.
         */
        void onPurchaseFailure(int errorCode, String message, boolean alert);
    }
}

package com.prirovan.connector.sdk.controller;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import billing.AcknowledgeTask;
import billing.BillingClientStateListener;
import billing.BillingFlowParams;
import billing.BillingFlowParamsBuilder;
import billing.BillingManager;
import billing.BillingManagerImpl;
import billing.BillingResponse;
import billing.BillingResultBuilder;
import billing.BillingResults;
import billing.PurchaseAcknowledgeCallback;
import billing.PurchasesUpdatedListener;
import billing.QueryPurchasesResponseListener;
import billing.SkuDetailsParamsBuilder;
import billing.SkuDetailsResponseListener;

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

/**
 * Owns the billing connection, reports setup and disconnection to initListener, and forwards
 * purchase flow results to billingEventsListener.
 */
class BillingClientHelper implements PurchasesUpdatedListener {

    private final Context context;
    private final PurchasePreferences preferences;
    private final InitInAppPurchasesListener initListener;
    private final BillingEventsListener billingEventsListener;

    private final BillingClientStateListener billingClientListener = new BillingClientStateListener() {
        @Override
        public void onBillingServiceDisconnected() {
            C1Logger.verbose("InAppBilling disconnected");

            // A dropped connection is discarded, so a later initBillingClient builds a fresh
            // client instead of reusing this one.
            if (billingClient != null) {
                billingClient.endConnection();
                billingClient = null;
            }

            if (initListener != null) {
                // Listeners implementing InitInAppPurchasesListener3 get a dedicated disconnect
                // callback; others see it as a failure.
                if (initListener instanceof InitInAppPurchasesListener3) {
                    ((InitInAppPurchasesListener3) initListener).onPurchaseServiceDisconnected();
                } else {
                    initListener.onFailure(new Exception("Purchase service disconnected."));
                }
            }
        }

        @Override
        public void onBillingSetupFinished(BillingResponse billingResult) {
            final int responseCode = billingResult.responseCode;

            C1Logger.info("Connected BillingClient (Response Code " + responseCode + ")");

            // Response code 0 is success; any other code is reported to initListener as a failure.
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

    private BillingManager billingClient;

    public BillingClientHelper(Context context, PurchasePreferences preferences,
            InitInAppPurchasesListener initListener, BillingEventsListener billingEventsListener) {
        this.context = context;
        this.preferences = preferences;
        this.initListener = initListener;
        this.billingEventsListener = billingEventsListener;
    }

    /**
     * Code -1 is what callers receive when billing is not connected, used instead of making the
     * call.
     */
    private BillingResponse getDisconnectedResult() {
        BillingResultBuilder builder = BillingResponse.newBuilder();
        builder.responseCode = -1;
        return builder.build();
    }

    @Deprecated
    private Map<String, PurchasedItem> mapPurchasesToPurchasedItems(List<Purchase> purchases) {
        // map every product id of every purchase to a purchased item
        Map<String, PurchasedItem> uniquePurchasesMap = new HashMap<>();

        for (Purchase subscription : purchases) {
            for (String sku : subscription.d()) {
                PurchasedItem purchasedItem = new PurchasedItem(sku, subscription.a,
                        subscription.b);

                uniquePurchasesMap.put(sku, purchasedItem);
            }
        }

        return uniquePurchasesMap;
    }

    /**
     * When billing is not ready the listener gets the disconnected result and a null purchase and
     * no call is made.
     */
    public void acknowledgePurchase(final Purchase purchase, final AcknowledgePurchaseListener acknowledgeListener) {
        if (!isBillingReady()) {
            acknowledgeListener.onAcknowledge(getDisconnectedResult(), null);
            return;
        }

        // A null token throws, while an empty token is reported through the callback as an invalid
        // token.
        final String purchaseToken = purchase.c();
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }

        TaggedValue t = new TaggedValue(2);
        t.value = purchaseToken;

        PurchaseAcknowledgeCallback acknowledgeCallback = new PurchaseAcknowledgeCallback() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResponse billingResult) {
                int responseCode = billingResult.responseCode;
                boolean isAcknowledged = responseCode == 0;

                C1Logger.verbose("[acknowledgePurchase] acknowledged purchase: " +  purchase.d() + " success: " + isAcknowledged +
                        " responseCode: " + responseCode);

                if (isAcknowledged) {
                    // query the updated purchases
                    querySubscriptions(new QueryPurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResponse billingResult, List<Purchase> purchases) {
                            // return the updated version of the acknowledged purchase
                            for (Purchase queriedPurchase: purchases) {
                                // Only the matching purchase is reported; if none matches, the
                                // listener is never called for this acknowledgement.
                                if (purchase.a().equals(queriedPurchase.a())) {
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
        // Each precondition failure is delivered through the same callback, so the listener always
        // hears back once.
        if (!clientImpl.isConnected()) {
            acknowledgeCallback.onAcknowledgePurchaseResponse(BillingResults.SERVICE_DISCONNECTED);
        } else if (TextUtils.isEmpty(t.getValue())) {
            DebugLogger.warn("BillingClient", "Please provide a valid purchase token.");
            acknowledgeCallback.onAcknowledgePurchaseResponse(BillingResults.INVALID_PURCHASE_TOKEN);
        } else if (!clientImpl.acknowledgeSupported) {
            acknowledgeCallback.onAcknowledgePurchaseResponse(BillingResults.ACKNOWLEDGE_NOT_SUPPORTED);
        } else if (clientImpl.executeAsync(new AcknowledgeTask(clientImpl, t, acknowledgeCallback, 4), 30000L,
                () -> acknowledgeCallback.onAcknowledgePurchaseResponse(BillingResults.SERVICE_TIMEOUT),
                clientImpl.getResultHandler()) == null) {
            acknowledgeCallback.onAcknowledgePurchaseResponse(clientImpl.getExecutionFailedResult());
        }
    }

    public void disconnect() {
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /**
     * Creates and connects when no client exists; if one is already connected, only reports
     * connected; a client still connecting gets no new notification.
     */
    public void initBillingClient() {
        if (billingClient == null) {
            // create
            billingClient = BillingClientFactory.createBillingClient(context, this);

            // initialize
            billingClient.startConnection(billingClientListener);
        } else if (billingClient.isConnected()) {
            if (initListener != null) {
                initListener.onPurchaseServiceConnected();
            }
        }
    }

    public boolean isBillingReady() {
        return billingClient != null && billingClient.isConnected();
    }

    public void makePurchase(final Activity activity, final String productId) {
        if (!isBillingReady()) {
            C1Logger.verbose("[makePurchase] In app billing service not available");
            // Codes 10001 to 10005 are this class's own failure codes, kept apart from the billing
            // response codes passed elsewhere.
            billingEventsListener.onPurchaseFailure(10001, "[makePurchase] BillingClient not available", false);
            return;
        }

        // remove the preceding assignments of the product before purchasing it
        preferences.deletePrecedingAssignments(productId);

        // Start purchase flow
        SkuDetailsParamsBuilder skuDetailsQueryBuilder = new SkuDetailsParamsBuilder();
        List<String> productIdList = Collections.singletonList(productId);

        skuDetailsQueryBuilder.skusList = new ArrayList<>(productIdList);
        skuDetailsQueryBuilder.skuType = "subs";
        billingClient.querySkuDetails(skuDetailsQueryBuilder.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResponse billingResult, List<SkuDetails> skuDetailsList) {
                int responseCode = billingResult.responseCode;
                if (responseCode != 0) {
                    String errorReason = "[makePurchase] failed to query SkuDetails with BillingResponseCode: " +
                            "(" + responseCode + ") and message: " + billingResult.debugMessage;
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
                // Only one product was requested, so the first returned detail is the one to buy.
                int index = 0;
                BillingFlowParamsBuilder flowParamsBuilder = new BillingFlowParamsBuilder();
                SkuDetails skuDetails = skuDetailsList.get(index);

                flowParamsBuilder.skuDetailsList = new ArrayList<>();
                flowParamsBuilder.skuDetailsList.add(skuDetails);
                BillingFlowParams billingFlowParams = flowParamsBuilder.build();

                // launch billing flow; the status of the purchase will be delivered to PurchasesUpdatedListener#onPurchasesUpdated()
                final BillingResponse launchResult = billingClient.launchPurchaseFlow(activity, billingFlowParams);

                int launchResponseCode = launchResult.responseCode;

                if (launchResponseCode != 0) {
                    String errorReason = "[makePurchase] failed to launch billing flow. " +
                            launchResult.debugMessage;
                    billingEventsListener.onPurchaseFailure(10003, errorReason, false);
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResponse billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.responseCode;
        C1Logger.info("[onPurchasesUpdated] with code: (" + responseCode + ")");

        // User cancellation also arrives here with a nonzero code, and alert is true only on this
        // path.
        if (responseCode != 0 || purchases == null) {
            C1Logger.verbose("[onPurchasesUpdated] Error on purchase request (" + billingResult.responseCode + ")");

            String errorReason = "[onPurchasesUpdated] failed with BillingResponseCode: (" + billingResult.responseCode + ") and message: " +
                    billingResult.debugMessage;

            billingEventsListener.onPurchaseFailure(responseCode, errorReason, true);
            return;
        }

        C1Logger.info("[onPurchasesUpdated] processing: " + purchases.size() + " purchases");

        // get the first purchase that's in a purchased state only
        for (Purchase purchase : purchases) {
            // State 1 is treated as purchased; pending and other states are skipped, and only the
            // first purchased one is reported.
            if (purchase.b() == 1) {
                billingEventsListener.onPurchaseSuccess(purchase);
                return;
            }
        }

        String errorReason = "[onPurchasesUpdated] failed to obtain purchase with completed payment.";
        billingEventsListener.onPurchaseFailure(10005, errorReason, false);
    }

    public void queryAvailableSubscriptions(List<String> productIds, final WebServiceCallback<List<SkuDetails>> callback) {
        if (!isBillingReady()) {
            callback.onFailure(new Exception("Billing client unavailable"));
            return;
        }

        SkuDetailsParamsBuilder skuDetailsQueryBuilder = new SkuDetailsParamsBuilder();

        skuDetailsQueryBuilder.skusList = new ArrayList<>(productIds);
        skuDetailsQueryBuilder.skuType = "subs";
        billingClient.querySkuDetails(skuDetailsQueryBuilder.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResponse billingResult, List<SkuDetails> skuDetailsList) {
                int responseCode = billingResult.responseCode;

                if (responseCode == 0) {
                    // A null list on success is passed on as empty so callers need no null check.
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

    public void querySubscriptions(final QueryPurchasesResponseListener responseListener) {
        if (!isBillingReady()) {
            // When billing is not ready, the listener gets the disconnected result with an empty
            // list instead of null.
            responseListener.onQueryPurchasesResponse(getDisconnectedResult(), new LinkedList<Purchase>());
            return;
        }

        ((BillingManagerImpl) billingClient).queryPurchases("subs", responseListener);
    }

    public interface AcknowledgePurchaseListener {
        void onAcknowledge(BillingResponse billingResult, Purchase purchase);
    }

    public interface BillingEventsListener {
        void onBillingConnected();

        void onPurchaseSuccess(Purchase purchase);

        void onPurchaseFailure(int errorCode, String message, boolean alert);
    }
}

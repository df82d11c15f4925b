// Stands in for Play billing's package-private BillingClientImpl (com.android.billingclient) that
// the connector builds and reaches into (and that the Piano and Fenteno billing clients build), and behind it for the Play store, which can't be had here.
// The store answers unpaid: it sells only the products a test adds, holds only the purchases a test
// reports, and a purchase flow ends as cancelled unless a test has approved the payment for that
// product first.
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingManagerImpl extends BillingClient {

    // ---- the store: one per device, so shared by every client ----

    private static final Map<String, SkuDetails> products = new LinkedHashMap<>();
    private static final List<Purchase> ownedPurchases = new ArrayList<>();
    private static final Set<String> approvedPayments = new HashSet<>();

    /** A test's call: the store sells this product (type "subs" or "inapp"). */
    public static synchronized SkuDetails addProduct(String productId, String type, String title, String description,
                                                     long priceAmountMicros, String currencyCode, String subscriptionPeriod) {
        try {
            JSONObject json = new JSONObject();
            json.put("productId", productId);
            json.put("type", type);
            json.put("title", title);
            json.put("description", description);
            // Formats as code and amount in US style (1990000 micros of EUR gives "EUR 1.99"),
            // unlike Play, which formats the price for the user's locale with a currency symbol.
            json.put("price", String.format(java.util.Locale.US, "%s %.2f", currencyCode, priceAmountMicros / 1000000.0));
            json.put("price_amount_micros", priceAmountMicros);
            json.put("price_currency_code", currencyCode);
            if (subscriptionPeriod != null) {
                json.put("subscriptionPeriod", subscriptionPeriod);
            }
            SkuDetails details = new SkuDetails(json.toString());
            products.put(productId, details);
            return details;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A test's call: the next purchase flow for this product is paid. */
    public static synchronized void approvePayment(String productId) {
        approvedPayments.add(productId);
    }

    /** A test's call: the store account already holds a paid purchase of this product. */
    public static synchronized Purchase addOwnedPurchase(String productId, boolean acknowledged) {
        Purchase purchase = newPurchase(productId, UUID.randomUUID().toString(), acknowledged);
        ownedPurchases.add(purchase);
        return purchase;
    }

    /** A test's call: the store forgets its products, purchases and approvals. */
    public static synchronized void resetStore() {
        products.clear();
        ownedPurchases.clear();
        approvedPayments.clear();
    }

    private static Purchase newPurchase(String productId, String token, boolean acknowledged) {
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", "GPA." + Math.abs(token.hashCode()));
            json.put("packageName", "store.stand.in");
            json.put("productId", productId);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", token);
            json.put("quantity", 1);
            json.put("autoRenewing", true);
            json.put("acknowledged", acknowledged);
            // The signature is a fixed string, not Play's signature over the purchase JSON, and
            // purchaseTime is when this object is made.
            return new Purchase(json.toString(), "stand-in-signature");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized List<Purchase> ownedOfType(String type) {
        List<Purchase> result = new ArrayList<>();
        for (Purchase purchase : ownedPurchases) {
            for (String sku : purchase.getProducts()) {
                SkuDetails details = products.get(sku);
                // A purchase whose product the store doesn't sell counts as every type, so it
                // comes back for both "subs" and "inapp"; Play returns only purchases of the asked
                // type.
                if (details == null || details.getType().equals(type)) {
                    result.add(purchase);
                    break;
                }
            }
        }
        return result;
    }

    // ---- the client ----

    /** Acknowledging needs a store that supports it; this one does. */
    public final boolean acknowledgeSupported = true;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler resultHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile int connectionState = ConnectionState.DISCONNECTED;

    /**
     * The context and the pending-purchases flag go unused, so no Play Store service is bound and
     * no purchase is ever pending; Play billing binds through the context and can report pending
     * purchases.
     */
    public BillingManagerImpl(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public BillingManagerImpl(boolean enablePendingPurchases, Context context) {
        this(enablePendingPurchases, context, null);
    }

    @Override
    public boolean isReady() {
        return connectionState == ConnectionState.CONNECTED;
    }

    @Override
    public int getConnectionState() {
        return connectionState;
    }

    @Override
    public void startConnection(final BillingClientStateListener listener) {
        // Connects at once and always reports OK, where Play billing reports only after binding to
        // the Play Store service and can report billing as unavailable.
        connectionState = ConnectionState.CONNECTED;
        resultHandler.post(() -> listener.onBillingSetupFinished(BillingResults.result(BillingResponseCode.OK, "")));
    }

    @Override
    public void endConnection() {
        connectionState = ConnectionState.CLOSED;
        executor.shutdown();
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        if (!isReady()) {
            resultHandler.post(() -> listener.onSkuDetailsResponse(BillingResults.SERVICE_DISCONNECTED, null));
            return;
        }
        final List<SkuDetails> found = new ArrayList<>();
        synchronized (BillingManagerImpl.class) {
            for (String sku : params.getSkusList()) {
                SkuDetails details = products.get(sku);
                if (details != null && details.getType().equals(params.getSkuType())) {
                    found.add(details);
                }
            }
        }
        resultHandler.post(() -> listener.onSkuDetailsResponse(BillingResults.result(BillingResponseCode.OK, ""), found));
    }

    /**
     * The flow starts (OK is returned); its end reaches the purchases listener: a purchase when a
     * test approved the payment, a cancel otherwise.
     */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return BillingResults.SERVICE_DISCONNECTED;
        }
        String sku = null;
        for (Object item : params.zzg()) {
            if (item instanceof SkuDetails) {
                sku = ((SkuDetails) item).getSku();
            }
        }
        for (Object item : params.zzh()) {
            sku = ((BillingFlowParams.ProductDetailsParams) item).zza().getProductId();
        }
        if (sku == null || !products.containsKey(sku)) {
            return BillingResults.result(BillingResponseCode.ITEM_UNAVAILABLE, "Unknown product.");
        }
        // No purchase screen opens and the activity goes unused; the outcome is settled here from
        // the test's approval, whereas Play billing shows its screen and waits for the user.
        final Purchase purchase;
        synchronized (BillingManagerImpl.class) {
            if (approvedPayments.remove(sku)) {
                purchase = newPurchase(sku, UUID.randomUUID().toString(), false);
                ownedPurchases.add(purchase);
            } else {
                purchase = null;
            }
        }
        if (purchasesUpdatedListener != null) {
            resultHandler.post(() -> {
                if (purchase != null) {
                    purchasesUpdatedListener.onPurchasesUpdated(BillingResults.result(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
                } else {
                    purchasesUpdatedListener.onPurchasesUpdated(BillingResults.result(BillingResponseCode.USER_CANCELED, "Payment not made."), null);
                }
            });
        }
        return BillingResults.result(BillingResponseCode.OK, "");
    }

    @Override
    public void queryPurchasesAsync(String productType, final PurchasesResponseListener listener) {
        if (!isReady()) {
            resultHandler.post(() -> listener.onQueryPurchasesResponse(BillingResults.SERVICE_DISCONNECTED, new ArrayList<>()));
            return;
        }
        final List<Purchase> purchases = ownedOfType(productType);
        resultHandler.post(() -> listener.onQueryPurchasesResponse(BillingResults.result(BillingResponseCode.OK, ""), purchases));
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        queryPurchasesAsync(params.zza(), listener);
    }

    /** The store's products of the asked ids and type, as Play describes them: one offer whose one pricing phase is the price. */
    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        if (!isReady()) {
            resultHandler.post(() -> listener.onProductDetailsResponse(BillingResults.SERVICE_DISCONNECTED, new ArrayList<>()));
            return;
        }
        final List<ProductDetails> found = new ArrayList<>();
        synchronized (BillingManagerImpl.class) {
            for (Object item : params.zza()) {
                QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) item;
                SkuDetails sku = products.get(product.zza());
                if (sku != null && sku.getType().equals(product.zzb())) {
                    found.add(productDetails(sku));
                }
            }
        }
        resultHandler.post(() -> listener.onProductDetailsResponse(BillingResults.result(BillingResponseCode.OK, ""), found));
    }

    private static ProductDetails productDetails(SkuDetails sku) {
        try {
            // Each subscription gets one base plan named for its product id, with an offer token
            // made from that id, where Play gives the base plans and offers set up for the
            // product.
            JSONObject phase = new JSONObject().put("formattedPrice", sku.getPrice()).put("priceAmountMicros", sku.getPriceAmountMicros())
                    .put("priceCurrencyCode", sku.getPriceCurrencyCode()).put("billingPeriod", sku.getSubscriptionPeriod()).put("recurrenceMode", 1);
            JSONObject json = new JSONObject(sku.getOriginalJson()).put("name", sku.getTitle());
            if (sku.getType().equals(ProductType.SUBS)) {
                json.put("subscriptionOfferDetails", new JSONArray().put(new JSONObject().put("basePlanId", sku.getSku())
                        .put("offerIdToken", "offer-" + sku.getSku()).put("pricingPhases", new JSONArray().put(phase))));
            }
            java.lang.reflect.Constructor<ProductDetails> constructor = ProductDetails.class.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
            return constructor.newInstance(json.toString());
        } catch (ReflectiveOperationException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        acknowledge(params.getPurchaseToken(), listener);
    }

    // ---- the insides the inlined acknowledge code reaches ----

    /** Marks the purchase with this token acknowledged and reports the result on the main thread. */
    void acknowledge(String purchaseToken, final AcknowledgePurchaseResponseListener listener) {
        BillingResult result = BillingResults.result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token.");
        synchronized (BillingManagerImpl.class) {
            for (int i = 0; i < ownedPurchases.size(); i++) {
                Purchase owned = ownedPurchases.get(i);
                if (owned.getPurchaseToken().equals(purchaseToken)) {
                    // The replacement purchase gets a new purchaseTime, the time of acknowledging,
                    // unlike Play, where it stays the time of purchase.
                    ownedPurchases.set(i, newPurchase(owned.getProducts().get(0), purchaseToken, true));
                    result = BillingResults.result(BillingResponseCode.OK, "");
                }
            }
        }
        final BillingResult finalResult = result;
        resultHandler.post(() -> listener.onAcknowledgePurchaseResponse(finalResult));
    }

    /** Runs the task off the main thread; onTimeout runs on the handler if it takes longer. */
    public Future<?> executeAsync(Callable<?> task, long timeoutMs, final Runnable onTimeout, Handler handler) {
        final Future<?> future;
        try {
            future = executor.submit(task);
        } catch (RejectedExecutionException e) {
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, (long) (timeoutMs * 0.95));
        return future;
    }

    public Handler getResultHandler() {
        return resultHandler;
    }

    public BillingResult getExecutionFailedResult() {
        return connectionState == ConnectionState.CONNECTED
                ? BillingResults.result(BillingResponseCode.ERROR, "Task could not be run.")
                : BillingResults.SERVICE_DISCONNECTED;
    }

    // ---- what this store does not offer ----

    private static BillingResult notSupported() {
        return BillingResults.result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Not offered by the store stand-in.");
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        // Only subscriptions count as supported; Play billing answers per feature from the
        // installed Play Store.
        return FeatureType.SUBSCRIPTIONS.equals(feature) ? BillingResults.result(BillingResponseCode.OK, "") : notSupported();
    }

    @Override
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        // History is never offered, while Play billing returns the latest purchase of each
        // product, including expired and consumed ones.
        resultHandler.post(() -> listener.onPurchaseHistoryResponse(notSupported(), null));
    }

    @Override
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        resultHandler.post(() -> listener.onPurchaseHistoryResponse(notSupported(), null));
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        // Consuming always fails and the purchase stays owned, while Play billing consumes an
        // owned one-time product so it can be bought again.
        resultHandler.post(() -> listener.onConsumeResponse(notSupported(), params.getPurchaseToken()));
    }

    @Override
    public BillingResult showAlternativeBillingOnlyInformationDialog(Activity activity, AlternativeBillingOnlyInformationDialogListener listener) {
        return notSupported();
    }

    @Override
    public BillingResult showExternalOfferInformationDialog(Activity activity, ExternalOfferInformationDialogListener listener) {
        return notSupported();
    }

    @Override
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener listener) {
        return notSupported();
    }

    @Override
    public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener listener) {
        resultHandler.post(() -> listener.onAlternativeBillingOnlyTokenResponse(notSupported(), null));
    }

    @Override
    public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener listener) {
        resultHandler.post(() -> listener.onExternalOfferReportingDetailsResponse(notSupported(), null));
    }

    @Override
    public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener listener) {
        resultHandler.post(() -> listener.onBillingConfigResponse(notSupported(), null));
    }

    @Override
    public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener listener) {
        resultHandler.post(() -> listener.onAlternativeBillingOnlyAvailabilityResponse(notSupported()));
    }

    @Override
    public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener listener) {
        resultHandler.post(() -> listener.onExternalOfferAvailabilityResponse(notSupported()));
    }
}

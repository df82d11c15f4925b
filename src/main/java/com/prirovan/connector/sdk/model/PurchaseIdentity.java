package com.prirovan.connector.sdk.model;

import com.android.billingclient.api.Purchase;
import com.prirovan.connector.sdk.util.ModelPrinter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Class wrapping a purchase identity.
 */
public class PurchaseIdentity {

    /*
     * Properties.
     */
    private String productId;
    private String purchaseToken;
    private String orderId;

    /*
     * Constructor.
     */

    /**
     * Class full constructor.
     *
     * @param productId     The purchase product's id
     * @param purchaseToken The purchase's token
     * @param orderId       The purchase's order id, may be empty
     */
    public PurchaseIdentity(String productId, String purchaseToken, String orderId) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
    }

    /**
     * Constructs a purchase identity from Connector's purchase model object.
     *
     * @param purchasedItem The purchase object
     */
    public PurchaseIdentity(PurchasedItem purchasedItem) {
        // The token and order id are read through toString, so a null value from either getter
        // throws here.
        this(
                purchasedItem.getProductId(),
                purchasedItem.getPurchaseToken().toString(),
                purchasedItem.getOrderId().toString());
    }

    /**
     * Constructs a purchase identity from Google purchase model object.
     *
     * @param productId The purchase product id
     * @param purchase  The Google purchase object
     */
    public PurchaseIdentity(String productId, Purchase purchase) {
        // The token and the order id come from the purchase object's accessors, in
        // that order, matching the three-argument constructor.
        this(
                productId,
                purchase.getPurchaseToken(),
                purchase.getOrderId());
    }

    /**
     * Constructs purchase identity object from Google purchase object.
     * At this stage the product ids are needed.  So, a list of purchase identity objects
     * will be created, one per product.
     *
     * @param purchase The google purchase object
     * @return purchase identities
     */
    public static List<PurchaseIdentity> createIdentities(Purchase purchase) {

        List<PurchaseIdentity> list = new ArrayList<>();
        // One identity is made per product id carried by the purchase. All of them share the same
        // token and order id, and an empty list results when there are no products.
        for (String productId : (ArrayList<String>) purchase.getSkus()) {
            list.add(new PurchaseIdentity(productId, purchase));
        }
        return list;
    }

    /*
     * Public object overrides.
     */
    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof PurchaseIdentity)) {
            return false;
        }

        PurchaseIdentity identity = (PurchaseIdentity) obj;
        // productId and purchaseToken must be non-null on this instance, or a NullPointerException
        // is thrown. orderId may be null on both sides and still compare equal.
        return this.productId.equals(identity.productId) &&
                this.purchaseToken.equals(identity.purchaseToken) &&
                (this.orderId == identity.orderId || (this.orderId != null && this.orderId.equals(identity.orderId)));
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }

    /*
     * Getters / setters.
     */

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    @Override
    public int hashCode() {
        // This is kept consistent with equals by hashing the same three fields. Arrays.hashCode
        // tolerates null entries.
        return Arrays.hashCode(new String[]{this.productId, this.purchaseToken, this.orderId});
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}

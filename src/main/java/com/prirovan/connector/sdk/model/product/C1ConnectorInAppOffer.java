/*
 * Describes one in-app purchase offer. Moshi maps the JSON key "offer_id" onto identifier, and the
 * cached fields hold the title, description, price and currency copied from Play Billing
 * SkuDetails. The SkuDetails itself is kept in a transient field, so only the cached copies are
 * serialized. Two offers are equal when their identifiers match.
 */
package com.prirovan.connector.sdk.model.product;

import com.android.billingclient.api.SkuDetails;
import com.prirovan.connector.sdk.util.ModelPrinter;

import com.squareup.moshi.Json;

import org.json.JSONObject;

public class C1ConnectorInAppOffer {
    /**
     * Store prices come in micros, so dividing by one million gives the unit price, e.g. 4990000
     * becomes 4.99.
     */
    private static final transient double PRICE_MICROS_FACTOR = 1000000D;

    @Json(name = "offer_id")
    private String identifier;

    private String cachedTitle;
    private String cachedDescription;
    private Double cachedPrice;
    private String cachedCurrency;
    private String cachedPriceString;
    /**
     * Transient, so after Moshi deserialization it is null until setSkuDetailsInformation or
     * setStoreProduct supplies it.
     */
    private transient SkuDetails storeProduct;

    @Override
    public boolean equals(Object obj) {
        // Compares identifiers only. The receiver's identifier must be non-null or this throws
        // NullPointerException, while a null identifier on the other offer just gives false.
        if (obj == null || !(obj instanceof C1ConnectorInAppOffer)) return false;
        return this.identifier.equals(((C1ConnectorInAppOffer) obj).getIdentifier());
    }

    public String getCachedCurrency() {
        return cachedCurrency;
    }

    public String getCachedDescription() {
        return cachedDescription;
    }

    public Double getCachedPrice() {
        return cachedPrice;
    }

    public String getCachedPriceString() {
        return cachedPriceString;
    }

    public String getCachedTitle() {
        return cachedTitle;
    }

    public String getIdentifier() {
        return identifier;
    }

    public SkuDetails getStoreProduct() {
        return storeProduct;
    }

    public void setCachedCurrency(String cachedCurrency) {
        this.cachedCurrency = cachedCurrency;
    }

    public void setCachedDescription(String cachedDescription) {
        this.cachedDescription = cachedDescription;
    }

    public void setCachedPrice(Double cachedPrice) {
        this.cachedPrice = cachedPrice;
    }

    public void setCachedPriceString(String cachedPriceString) {
        this.cachedPriceString = cachedPriceString;
    }

    public void setCachedTitle(String cachedTitle) {
        this.cachedTitle = cachedTitle;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * @exclude
     */
    public void setSkuDetailsInformation(SkuDetails skuDetails) {
        // The SKU replaces any identifier read from JSON, so equality afterwards follows the
        // store's SKU.
        this.setIdentifier(skuDetails.getSku());
        this.setStoreProduct(skuDetails);

        // Each getter below falls back to an empty string or 0 when its field is missing, so a
        // sparse product gives empty texts and a price of 0.0.
        this.setCachedTitle(skuDetails.getTitle());
        this.setCachedDescription(skuDetails.getDescription());
        this.setCachedPrice(skuDetails.getPriceAmountMicros() / PRICE_MICROS_FACTOR);
        this.setCachedCurrency(skuDetails.getPriceCurrencyCode());
        this.setCachedPriceString(skuDetails.getPrice());
    }

    /**
     * @exclude
     */
    public void setStoreProduct(SkuDetails storeProduct) {
        this.storeProduct = storeProduct;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}

package com.prirovan.connector.sdk.model.product;

import com.android.billingclient.api.SkuDetails;
import com.prirovan.connector.sdk.util.ModelPrinter;

import json.JsonName;

import org.json.JSONObject;

/**
 * Offer model that caches the store product's title, description, price and currency alongside the
 * offer id.
 */
public class C1ConnectorInAppOffer {
    /**
     * Store prices arrive in micros, e.g. 1990000 micros divided by this factor gives 1.99.
     */
    private static final transient double PRICE_MICROS_FACTOR = 1000000D;

    @JsonName(name = "offer_id")
    private String identifier;

    private String cachedTitle;
    private String cachedDescription;
    private Double cachedPrice;
    private String cachedCurrency;
    private String cachedPriceString;
    /**
     * Transient, so the store product is excluded from Java serialization and the cached fields
     * must carry its data.
     */
    private transient SkuDetails storeProduct;

    /**
     * Offers are equal when their identifiers match; no other field takes part.
     */
    @Override
    public boolean equals(Object obj) {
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
        this.setIdentifier(skuDetails.c());
        this.setStoreProduct(skuDetails);

        // Each opt lookup below falls back to an empty string or 0 when its field is missing, so a
        // sparse object gives empty texts and a price of 0.0.
        JSONObject jsonObject = skuDetails.b;
        this.setCachedTitle(jsonObject.optString("title"));
        this.setCachedDescription(jsonObject.optString("description"));
        // The long is divided by a double, so the quotient keeps its fraction instead of being
        // truncated.
        this.setCachedPrice(jsonObject.optLong("price_amount_micros") / PRICE_MICROS_FACTOR);
        this.setCachedCurrency(jsonObject.optString("price_currency_code"));
        this.setCachedPriceString(skuDetails.b());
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

/*
 * An immutable result that pairs the offers response with the trigger of the sync and a cache
 * flag. All three are fixed at construction and are only read through the getters. toString prints
 * them through ModelPrinter.
 */
package com.prirovan.connector.sdk.model.product;

import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetInAppOffersResponse;
import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * The in-app offers after a refresh, with what started the refresh and whether they came from the
 * local cache because the server could not be reached.
 */
public class C1ConnectorRefreshedInAppOffers {

    private final C1ConnectorGetInAppOffersResponse response;
    private final C1ConnectorProductSyncTrigger trigger;
    private final boolean fromCache;

    public C1ConnectorRefreshedInAppOffers(C1ConnectorGetInAppOffersResponse response, C1ConnectorProductSyncTrigger trigger, boolean fromCache) {
        this.response = response;
        this.trigger = trigger;
        this.fromCache = fromCache;
    }

    public C1ConnectorGetInAppOffersResponse getResponse() {
        return response;
    }

    public C1ConnectorProductSyncTrigger getTrigger() {
        return trigger;
    }

    /**
     * When true, the response is the locally cached copy, so callers may treat its offers as
     * possibly out of date.
     */
    public boolean isFromCache() {
        return fromCache;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}

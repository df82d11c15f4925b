package com.prirovan.connector.sdk.remoting;

import com.prirovan.connector.sdk.datamodel.parameter.AssignPurchaseParameterInfo;
import com.prirovan.connector.sdk.datamodel.parameter.RegisterPurchaseParameterInfo;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.EmptyResult;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedC1ConnectorGetInAppOffersResponse;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedC1ConnectorPurchaseResponse;

import app.network.c_2;

import mo.a_2;
import mo.f_2;
import mo.o_2;
import mo.s;

/**
 * Endpoint definitions for the connector backend; every method returns a call object that the
 * async task layer executes and unwraps.
 */
public interface C1CipService {

    /**
     * Registers a purchase
     *
     * @param parameterInfo all data as parameter to fill the model
     * @return the model
     */
    @o_2("purchase/android")
    c_2<WrappedC1ConnectorPurchaseResponse> purchaseRegister(@a_2 RegisterPurchaseParameterInfo
                                                                     parameterInfo);
    /**
     * Assign a purchase to a user on the backend side
     *
     * @param parameterInfo all data as parameter to fill the model
     * @return the model
     */
    @o_2("purchase/android/assign_user")
    c_2<WrappedC1ConnectorPurchaseResponse> purchaseAssignToUser(@a_2
                                                                         AssignPurchaseParameterInfo
                                                                         parameterInfo);

    /**
     * Loads all Available In-App-Purchases
     *
     * @param storeId Store ID
     * @param appId   App ID
     * @return the model
     */
    @f_2("store/{storeId}/platform/android/app/{appId}/offers")
    c_2<WrappedC1ConnectorGetInAppOffersResponse> getAvailableInAppOffers(@s("storeId") String storeId,
                                                                          @s("appId") String appId);

    /**
     * Posts the given JSON string as the request body for the tracking id; the response carries no
     * data, so an empty result type is used.
     */
    @o_2("tracking/{trackingId}/migration_data")
    c_2<EmptyResult> migrateJsonData(@s("trackingId") String trackingId,
                                     @a_2 String jsonString);

}

package com.prirovan.connector.sdk.remoting;

import com.prirovan.connector.sdk.datamodel.parameter.AssignPurchaseParameterInfo;
import com.prirovan.connector.sdk.datamodel.parameter.RegisterPurchaseParameterInfo;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.EmptyResult;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedC1ConnectorGetInAppOffersResponse;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedC1ConnectorPurchaseResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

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
    @POST("purchase/android")
    Call<WrappedC1ConnectorPurchaseResponse> purchaseRegister(@Body RegisterPurchaseParameterInfo
                                                                     parameterInfo);
    /**
     * Assign a purchase to a user on the backend side
     *
     * @param parameterInfo all data as parameter to fill the model
     * @return the model
     */
    @POST("purchase/android/assign_user")
    Call<WrappedC1ConnectorPurchaseResponse> purchaseAssignToUser(@Body
                                                                         AssignPurchaseParameterInfo
                                                                         parameterInfo);

    /**
     * Loads all Available In-App-Purchases
     *
     * @param storeId Store ID
     * @param appId   App ID
     * @return the model
     */
    @GET("store/{storeId}/platform/android/app/{appId}/offers")
    Call<WrappedC1ConnectorGetInAppOffersResponse> getAvailableInAppOffers(@Path("storeId") String storeId,
                                                                          @Path("appId") String appId);

    /**
     * Posts the given JSON string as the request body for the tracking id; the response carries no
     * data, so an empty result type is used.
     */
    @POST("tracking/{trackingId}/migration_data")
    Call<EmptyResult> migrateJsonData(@Path("trackingId") String trackingId,
                                     @Body String jsonString);

}

/*
 * Declares the HTTP endpoints of the C1 backend as Retrofit methods. A Retrofit instance turns the
 * interface into a proxy whose methods build requests from the annotated path templates, query
 * parameters and bodies. Each method returns an unexecuted Call typed with its wrapped response
 * class, and nothing is sent until the caller runs execute() or enqueue(); a Call runs once, so a
 * retry needs clone(). Most user operations come in pairs: one names the user by a userId path
 * segment, and its jwt-prefixed twin takes no user argument.
 */
package com.prirovan.connector.sdk.remoting;

import com.prirovan.connector.sdk.datamodel.parameter.BookmarkParameterInfo;
import com.prirovan.connector.sdk.datamodel.parameter.ChangeLoginAliasParameterInfo;
import com.prirovan.connector.sdk.datamodel.parameter.ChangeLoginParameterInfo;
import com.prirovan.connector.sdk.datamodel.parameter.ChangePasswordParameterInfo;
import com.prirovan.connector.sdk.datamodel.parameter.CreateGlobalSSOSessionParameterInfo;
import com.prirovan.connector.sdk.datamodel.parameter.CreateGlobalSessionParameterInfo;
import com.prirovan.connector.sdk.datamodel.parameter.CreateServiceSSOSessionParameterInfo;
import com.prirovan.connector.sdk.datamodel.parameter.CreateServiceSessionParameterInfo;
import com.prirovan.connector.sdk.datamodel.parameter.CreateServiceTicketParameterInfo;
import com.prirovan.connector.sdk.datamodel.parameter.DeviceParameterInfo;
import com.prirovan.connector.sdk.datamodel.parameter.ModifyUserOptinParameterInfo;
import com.prirovan.connector.sdk.datamodel.parameter.MultipleUserPropertiesParameterInfo;
import com.prirovan.connector.sdk.datamodel.parameter.OAuthLoginParameterInfo;
import com.prirovan.connector.sdk.datamodel.parameter.RegisterUserParameterInfo;
import com.prirovan.connector.sdk.datamodel.parameter.UserPropertyParameterInfo;
import com.prirovan.connector.sdk.datamodel.parameter.ValidateAppleSignInParameterInfo;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.EmptyResult;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedC1CreateLoginTicketResponse;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedC1CreateServiceTicketResponse;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedC1GetBookmarksResponse;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedC1GetContentRecommendationResponse;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedC1GetContractorsResponse;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedC1GetEntitlementsResponse;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedC1GetOffersResponse;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedC1GetUserAccountStateResponse;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedC1GetUserMasterDataResponse;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedC1GetUserOptInsResponse;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedC1GetUserReadDocumentsResponse;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedC1IsBookmarkedResponse;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedC1MatchingUserGroupsResponse;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedC1MigrateServiceSessionResponse;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedC1OAuthLoginResponse;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedC1SSOSessionResponse;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedC1SendTrackingEventsResponse;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedC1SessionResponse;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedC1UpdateUserAccountStateResponse;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedC1UserLoginNameResponse;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedC1UserPropertiesResponse;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedC1UserPropertyResponse;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedGenerateTrackingIdResult;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedGetUserInfoResult;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedRegisterUserResult;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedValidateAppleRefreshtokenResult;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedValidateCockpitConfigurationResult;

import java.util.Map;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import okhttp3.RequestBody;

/**
 * Interface of C1 Service. This adds Retrofit annotations around each endpoint method. These allow to easily
 * set headers and paths
 */
public interface C1Service {

    /**
     * storeId is URL-encoded into the path and every map entry becomes a query parameter. When the
     * request is built, Retrofit rejects a null map, null key or null value with an
     * IllegalArgumentException.
     */
    @GET("store/{storeId}/content")
    Call<WrappedC1GetContentRecommendationResponse> getContentRecommendation(
            @Path("storeId") String storeId, @QueryMap Map<String, String> query);

    /**
     * Same store-plus-query-map shape as getContentRecommendation, so the same null rules for the
     * map apply; only the path and the response wrapper differ.
     */
    @GET("store/{storeId}/user_group_actions/compute")
    Call<WrappedC1MatchingUserGroupsResponse> getMatchingUserGroups(
            @Path("storeId") String storeId, @QueryMap  Map<String, String> query);

    /**
     * Reads all master data of the user named in the path. A null userId fails inside Retrofit
     * before any request goes out, because path values must not be null.
     */
    @GET("user/{userId}/masterdata")
    Call<WrappedC1GetUserMasterDataResponse> userGetMasterData(
            @Path("userId") String userId);

    /**
     * jwt twin of userGetMasterData: with no user argument, the user has to be identified by
     * something these parameters do not carry.
     */
    @GET("jwt/masterdata")
    Call<WrappedC1GetUserMasterDataResponse> userGetMasterDataJwt();

    /**
     * The map is turned into the PATCH body by the Retrofit converter. The reply type is
     * EmptyResult, so callers learn the outcome from the HTTP response and not from returned
     * fields.
     */
    @PATCH("user/{userId}/masterdata")
    Call<EmptyResult> userUpdateMasterData(
            @Path("userId") String userId, @Body Map<String, String> masterData);

    @PATCH("jwt/masterdata")
    Call<EmptyResult> userUpdateMasterDataJwt(@Body Map<String, String> masterData);

    /**
     * The key is a path value and is percent-encoded, slash included. For example,
     * userGetMasterDataValue("42", "a/b") requests user/42/masterdata/a%2Fb, so the key stays one
     * segment. The reply uses the same wrapper as the full master-data read.
     */
    @GET("user/{userId}/masterdata/{key}")
    Call<WrappedC1GetUserMasterDataResponse> userGetMasterDataValue(
            @Path("userId") String userId, @Path("key") String key);

    @GET("jwt/masterdata/{key}")
    Call<WrappedC1GetUserMasterDataResponse> userGetMasterDataValueJwt(
            @Path("key") String key);

    /**
     * Deletes one master-data key and encodes it the same way as userGetMasterDataValue, so a key
     * that contains a slash still addresses a single entry.
     */
    @DELETE("user/{userId}/masterdata/{key}")
    Call<EmptyResult> userDeleteMasterDataValue(@Path("userId") String userId, @Path("key") String key);

    @DELETE("jwt/masterdata/{key}")
    Call<EmptyResult> userDeleteMasterDataValueJwt(@Path("key") String key);

    /**
     * service_id is a plain query parameter, so a null serviceId drops it from the URL instead of
     * sending an empty value.
     */
    @GET("user/{userId}/info")
    Call<WrappedGetUserInfoResult> userGetInfo(
            @Path("userId") String userId, @Query("service_id") String serviceId);

    @GET("jwt/info")
    Call<WrappedGetUserInfoResult> userGetInfoJwt(@Query("service_id") String serviceId);

    /**
     * PUT with no body: the contractor is named wholly by the path, and Retrofit sends an empty
     * request body for a body-less PUT.
     */
    @PUT("user/{userId}/contractor/{contractorId}")
    Call<EmptyResult> updateContractor(
            @Path("userId") String userId, @Path("contractorId") String contractorId);

    @PUT("jwt/contractor/{contractorId}")
    Call<EmptyResult> updateContractorJwt(@Path("contractorId") String contractorId);

    /**
     * Lists the user's contractors. The same base path is used for DELETE below, where it removes
     * them all.
     */
    @GET("user/{userId}/contractor")
    Call<WrappedC1GetContractorsResponse> getContractors(
            @Path("userId") String userId);

    @GET("jwt/contractor")
    Call<WrappedC1GetContractorsResponse> getContractorsJwt();

    /**
     * Removes one contractor. deleteContractors below uses the same path without the contractorId
     * segment and so targets every contractor of the user.
     */
    @DELETE("user/{userId}/contractor/{contractorId}")
    Call<EmptyResult> deleteContractor(
            @Path("userId") String userId, @Path("contractorId") String contractorId);

    @DELETE("jwt/contractor/{contractorId}")
    Call<EmptyResult> deleteContractorJwt(@Path("contractorId") String contractorId);

    @DELETE("user/{userId}/contractor")
    Call<EmptyResult> deleteContractors(@Path("userId") String userId);

    @DELETE("jwt/contractor")
    Call<EmptyResult> deleteContractorsJwt();

    /**
     * The OAuth parameters travel only in the converted body; the URL carries no identifiers.
     */
    @POST("oauth/signin")
    Call<WrappedC1OAuthLoginResponse> oauthSigning(@Body OAuthLoginParameterInfo oauthLoginParameterInfo);

    /**
     * Three path segments pick service, provider and app, while the token to check travels in the
     * body object rather than in the URL.
     */
    @POST("oauth/service/{serviceId}/provider/{providerId}/app/{appId}/refresh_token")
    Call<WrappedValidateAppleRefreshtokenResult> validateAppleRefreshToken(
            @Path("serviceId") String serviceId, @Path("providerId") String providerId,
            @Path("appId") String appId, @Body ValidateAppleSignInParameterInfo validateReqObj);

    /**
     * Uses the same three identifiers as validateAppleRefreshToken under the sso_admin prefix, but
     * as a body-less GET that checks configuration rather than a token.
     */
    @GET("sso_admin/services/{serviceId}/oauth_provider/{providerId}/app/{appId}")
    Call<WrappedValidateCockpitConfigurationResult> validateCockpitConfiguration(
            @Path("serviceId") String serviceId, @Path("providerId") String providerId,
            @Path("appId") String appId);

    /**
     * Both session creators return WrappedC1SessionResponse, so global and service sessions share
     * one response type; only the path and body class differ.
     */
    @POST("auth/session")
    Call<WrappedC1SessionResponse> authCreateGlobalSession(
            @Body CreateGlobalSessionParameterInfo createGlobalSessionParameterInfo);

    @POST("auth/servicesession")
    Call<WrappedC1SessionResponse> authCreateServiceSession(
            @Body CreateServiceSessionParameterInfo createServiceSessionParameterInfo);

    /**
     * Ticket creation takes its parameters in the body and returns its own ticket wrapper, not a
     * session response.
     */
    @POST("auth/serviceticket")
    Call<WrappedC1CreateServiceTicketResponse> authCreateServiceTicket(
            @Body CreateServiceTicketParameterInfo createServiceTicketParameterInfo);

    /**
     * POST with no arguments: Retrofit sends an empty body, so any context the server needs has to
     * come from outside this call's parameters.
     */
    @POST("auth/loginticket")
    Call<WrappedC1CreateLoginTicketResponse> authCreateLoginTicket();

    /**
     * Session validation is a GET on the session resource and reuses the session wrapper from
     * creation.
     */
    @GET("auth/session/{sessionId}")
    Call<WrappedC1SessionResponse> authValidateGlobalSession(
            @Path("sessionId") String sessionId);

    /**
     * Service sessions are addressed by both serviceId and sessionId; both must be non-null path
     * values.
     */
    @GET("auth/service/{serviceId}/session/{sessionId}")
    Call<WrappedC1SessionResponse> authValidateServiceSession(
            @Path("serviceId") String serviceId, @Path("sessionId") String sessionId);

    /**
     * Adds a migrate segment to the service-session path and returns its own migration wrapper
     * instead of a session response.
     */
    @GET("auth/service/{serviceId}/session/{sessionId}/migrate")
    Call<WrappedC1MigrateServiceSessionResponse> migrateServiceSession(
            @Path("serviceId") String serviceId, @Path("sessionId") String sessionId);

    /**
     * DELETE on the global session resource; the service variant below needs both ids to name its
     * session.
     */
    @DELETE("auth/session/{sessionId}")
    Call<EmptyResult> authTerminateGlobalSessions(
            @Path("sessionId") String sessionId);

    @DELETE("auth/service/{serviceId}/session/{sessionId}")
    Call<EmptyResult> authTerminateServiceSession(
            @Path("serviceId") String serviceId, @Path("sessionId") String sessionId);

    /**
     * externalsso mirrors the auth session calls with separate paths and SSO-specific body and
     * response types.
     */
    @POST("externalsso/auth/session")
    Call<WrappedC1SSOSessionResponse> externalssoCreateGlobalSSOSession(
            @Body CreateGlobalSSOSessionParameterInfo createGlobalSSOSessionParameterInfo);

    /**
     * Combines path identifiers with a body: the serviceId and sessionId name the session, and
     * param carries the creation details.
     */
    @POST("externalsso/auth/service/{serviceId}/session/{sessionId}")
    Call<WrappedC1SSOSessionResponse> externalssoCreateServiceSSOSession(
            @Path("serviceId") String serviceId, @Path("sessionId") String sessionId,
            @Body CreateServiceSSOSessionParameterInfo param);

    /**
     * forceActivity is a primitive boolean, so it can never be omitted; every request carries
     * is_activity=true or is_activity=false.
     */
    @GET("externalsso/auth/service/{serviceId}/session/{sessionId}")
    Call<EmptyResult> externalssoValidateServiceSSOSession(
            @Path("serviceId") String serviceId, @Path("sessionId") String sessionId,
            @Query("is_activity") boolean forceActivity);

    /**
     * Ends a global external SSO session; the service-scoped variant below also needs the
     * serviceId.
     */
    @DELETE("externalsso/auth/session/{sessionId}")
    Call<EmptyResult> externalssoTerminateGlobalSSOSessions(
            @Path("sessionId") String sessionId);

    @DELETE("externalsso/auth/service/{serviceId}/session/{sessionId}")
    Call<EmptyResult> externalssoTerminateServiceSSOSession(
            @Path("serviceId") String serviceId, @Path("sessionId") String sessionId);

    /**
     * The body is declared as Object, so Retrofit chooses a converter for Object rather than for
     * the argument's class. What gets sent depends on how that converter handles arbitrary values,
     * whatever the parameter is named.
     */
    @POST("tracking/stream")
    Call<WrappedGenerateTrackingIdResult> trackingGenerateId(
            @Body Object serviceId);

    /**
     * Unlike trackingGenerateId, the service comes from the path and the body is a typed device
     * description.
     */
    @POST("tracking/service/{serviceId}/stream")
    Call<WrappedGenerateTrackingIdResult> trackingGenerateIdForDevice(
            @Path("serviceId") String serviceId, @Body DeviceParameterInfo device);

    /**
     * PUT on the meta path of an existing trackingId, with the device in the body; it returns the
     * same wrapper as id generation.
     */
    @PUT("tracking/service/{serviceId}/stream/meta/{trackingId}")
    Call<WrappedGenerateTrackingIdResult> updateDevice(
            @Path("serviceId") String serviceId, @Path("trackingId") String trackingId,
            @Body DeviceParameterInfo device);

    /**
     * The body is an okhttp3 RequestBody, which Retrofit sends as is without its converter, so the
     * caller supplies both the encoded bytes and the content type.
     */
    @POST("tracking/service/{serviceId}/stream/{trackingId}")
    Call<WrappedC1SendTrackingEventsResponse> trackingSendEvents(
            @Path("serviceId") String serviceId, @Path("trackingId") String trackingId,
            @Body RequestBody trackingEventsBody);

    /**
     * The four account transitions (activate, deactivate, lock, unlock) are body-less POSTs that
     * share WrappedC1UpdateUserAccountStateResponse, each in a userId form and a jwt form.
     */
    @POST("user/{userId}/state/activate")
    Call<WrappedC1UpdateUserAccountStateResponse> userAccountSetStateActive(
            @Path("userId") String userId);

    @POST("jwt/state/activate")
    Call<WrappedC1UpdateUserAccountStateResponse> userAccountSetStateActiveJwt();

    @POST("user/{userId}/state/deactivate")
    Call<WrappedC1UpdateUserAccountStateResponse> userAccountSetStateInactive(
            @Path("userId") String userId);

    @POST("jwt/state/deactivate")
    Call<WrappedC1UpdateUserAccountStateResponse> userAccountSetStateInactiveJwt();

    @POST("user/{userId}/state/lock")
    Call<WrappedC1UpdateUserAccountStateResponse> userAccountSetStateLocked(
            @Path("userId") String userId);

    @POST("jwt/state/lock")
    Call<WrappedC1UpdateUserAccountStateResponse> userAccountSetStateLockedJwt();

    @POST("user/{userId}/state/unlock")
    Call<WrappedC1UpdateUserAccountStateResponse> userAccountSetStateUnlocked(
            @Path("userId") String userId);

    @POST("jwt/state/unlock")
    Call<WrappedC1UpdateUserAccountStateResponse> userAccountSetStateUnlockedJwt();

    /**
     * Reading the state is a GET on the parent state path and returns a different wrapper from the
     * transitions.
     */
    @GET("user/{userId}/state")
    Call<WrappedC1GetUserAccountStateResponse> userAccountGetState(
            @Path("userId") String userId);

    @GET("jwt/state")
    Call<WrappedC1GetUserAccountStateResponse> userAccountGetStateJwt();

    /**
     * DELETE on the bare user path targets the account itself; the jwt twin targets the bare jwt
     * path.
     */
    @DELETE("user/{userId}")
    Call<EmptyResult> userAccountDelete(
            @Path("userId") String userId);

    @DELETE("jwt")
    Call<EmptyResult> userAccountDeleteJwt();

    /**
     * Service-scoped versions of the account transitions: the serviceId segment limits the change
     * to one service, and they return the same wrapper as the account-wide calls.
     */
    @POST("user/{userId}/service/{serviceId}/state/activate")
    Call<WrappedC1UpdateUserAccountStateResponse> userAccountServiceSetStateActive(
            @Path("userId") String userId, @Path("serviceId") String serviceId);

    @POST("jwt/service/{serviceId}/state/activate")
    Call<WrappedC1UpdateUserAccountStateResponse> userAccountServiceSetStateActiveJwt(
            @Path("serviceId") String serviceId);

    @POST("user/{userId}/service/{serviceId}/state/deactivate")
    Call<WrappedC1UpdateUserAccountStateResponse> userAccountServiceSetStateInactive(
            @Path("userId") String userId, @Path("serviceId") String serviceId);

    @POST("jwt/service/{serviceId}/state/deactivate")
    Call<WrappedC1UpdateUserAccountStateResponse> userAccountServiceSetStateInactiveJwt(
            @Path("serviceId") String serviceId);

    @POST("user/{userId}/service/{serviceId}/state/lock")
    Call<WrappedC1UpdateUserAccountStateResponse> userAccountServiceSetStateLocked(
            @Path("userId") String userId, @Path("serviceId") String serviceId);

    @POST("jwt/service/{serviceId}/state/lock")
    Call<WrappedC1UpdateUserAccountStateResponse> userAccountServiceSetStateLockedJwt(
            @Path("serviceId") String serviceId);

    @POST("user/{userId}/service/{serviceId}/state/unlock")
    Call<WrappedC1UpdateUserAccountStateResponse> userAccountServiceSetStateUnlocked(
            @Path("userId") String userId, @Path("serviceId") String serviceId);

    @POST("jwt/service/{serviceId}/state/unlock")
    Call<WrappedC1UpdateUserAccountStateResponse> userAccountServiceSetStateUnlockedJwt(
            @Path("serviceId") String serviceId);

    /**
     * Per-service state read, parallel to userAccountGetState but with the serviceId segment.
     */
    @GET("user/{userId}/service/{serviceId}/state")
    Call<WrappedC1GetUserAccountStateResponse> userAccountServiceGetState(
            @Path("userId") String userId, @Path("serviceId") String serviceId);

    @GET("jwt/service/{serviceId}/state")
    Call<WrappedC1GetUserAccountStateResponse> userAccountServiceGetStateJwt(
            @Path("serviceId") String serviceId);

    /**
     * The only method with static headers: both are set for this request alone, while every other
     * method relies on the headers that the converter and HTTP client supply.
     */
    @Headers({"content-type: application/json", "accept: application/json"})
    @POST("user")
    Call<WrappedRegisterUserResult> userRegister(
            @Body RegisterUserParameterInfo registerUserParameterInfo);

    /**
     * hostname fills the site query parameter and is dropped when null. For example,
     * userIsBookmarked("7", "s1", "d9", null) requests user/7/bookmarks/stores/s1/documents/d9
     * with no query string.
     */
    @GET("user/{userId}/bookmarks/stores/{storeId}/documents/{documentId}")
    Call<WrappedC1IsBookmarkedResponse> userIsBookmarked(
            @Path("userId") String userId, @Path("storeId") String storeId,
            @Path("documentId") String documentId, @Query("site") String hostname);

    @GET("jwt/bookmarks/stores/{storeId}/documents/{documentId}")
    Call<WrappedC1IsBookmarkedResponse> userIsBookmarkedJwt(
            @Path("storeId") String storeId, @Path("documentId") String documentId, @Query("site") String hostname);

    /**
     * Uses the same document address and optional site parameter as the bookmark check, with
     * DELETE instead of GET.
     */
    @DELETE("user/{userId}/bookmarks/stores/{storeId}/documents/{documentId}")
    Call<EmptyResult> userDeleteBookmark(
            @Path("userId") String userId, @Path("storeId") String storeId,
            @Path("documentId") String documentId, @Query("site") String hostname);

    @DELETE("jwt/bookmarks/stores/{storeId}/documents/{documentId}")
    Call<EmptyResult> userDeleteBookmarkJwt(
            @Path("storeId") String storeId, @Path("documentId") String documentId, @Query("site") String hostname);

    /**
     * Adding uses PUT on the same document path, but the bookmark details go in the body and no
     * site parameter is sent.
     */
    @PUT("user/{userId}/bookmarks/stores/{storeId}/documents/{documentId}")
    Call<EmptyResult> userAddBookmark(
            @Path("userId") String userId, @Path("storeId") String storeId,
            @Path("documentId") String documentId, @Body BookmarkParameterInfo bookmarkParameterInfo);

    @PUT("jwt/bookmarks/stores/{storeId}/documents/{documentId}")
    Call<EmptyResult> userAddBookmarkJwt(
            @Path("storeId") String storeId, @Path("documentId") String documentId,
            @Body BookmarkParameterInfo bookmarkParameterInfo);

    /**
     * Lists a store's bookmarks; site follows the same null-drops-the-parameter rule as the
     * per-document calls.
     */
    @GET("user/{userId}/bookmarks/stores/{storeId}")
    Call<WrappedC1GetBookmarksResponse> userGetBookmarks(
            @Path("userId") String userId, @Path("storeId") String storeId, @Query("site") String site);

    @GET("jwt/bookmarks/stores/{storeId}")
    Call<WrappedC1GetBookmarksResponse> userGetBookmarksJwt(
            @Path("storeId") String storeId, @Query("site") String site);

    /**
     * Note the plural stores segment here and in the bookmark paths, against the singular store
     * segment in the property paths below.
     */
    @GET("user/{userId}/stores/{storeId}/read_documents")
    Call<WrappedC1GetUserReadDocumentsResponse> userGetReadDocuments(
            @Path("userId") String userId, @Path("storeId") String storeId);

    @GET("jwt/stores/{storeId}/read_documents")
    Call<WrappedC1GetUserReadDocumentsResponse> userGetReadDocumentsJwt(
            @Path("storeId") String storeId);

    /**
     * Entitlement filters come as a query map, and Retrofit rejects null keys or values.
     */
    @GET("user/{userId}/entitlements")
    Call<WrappedC1GetEntitlementsResponse> userGetEntitlement(
            @Path("userId") String userId, @QueryMap Map<String, String> query);

    @GET("jwt/entitlements")
    Call<WrappedC1GetEntitlementsResponse> userGetEntitlementJwt(@QueryMap Map<String, String> query);

    /**
     * The same entitlement lookup keyed by a tracking id instead of a user. Its prefix is
     * tracking/, while the tracking-id property calls below use user/tracking/.
     */
    @GET("tracking/{trackingId}/entitlements")
    Call<WrappedC1GetEntitlementsResponse> userGetEntitlementByTrackingId(
            @Path("trackingId") String trackingId, @QueryMap Map<String, String> query);

    /**
     * Opt-in reads take their filters as a query map, with the same null rules as the entitlement
     * calls.
     */
    @GET("user/{userId}/optins")
    Call<WrappedC1GetUserOptInsResponse> userOptInGet(
            @Path("userId") String userId, @QueryMap Map<String, String> query);

    @GET("jwt/optins")
    Call<WrappedC1GetUserOptInsResponse> userOptInGetJwt(@QueryMap Map<String, String> query);

    /**
     * All opt-in changes go as one array body in a single POST; Retrofit rejects a null array but
     * passes an empty one to the converter.
     */
    @POST("user/{userId}/optins")
    Call<EmptyResult> userOptInSet(
            @Path("userId") String userId, @Body ModifyUserOptinParameterInfo[] optins);

    @POST("jwt/optins")
    Call<EmptyResult> userOptInSetJwt(@Body ModifyUserOptinParameterInfo[] optins);

    /**
     * Reads the login name; the update calls below change name, alias and password through
     * separate PUT paths.
     */
    @GET("user/{userId}/login")
    Call<WrappedC1UserLoginNameResponse> userLoginGetInfo(
            @Path("userId") String userId);

    @GET("jwt/login")
    Call<WrappedC1UserLoginNameResponse> userLoginGetInfoJwt();

    /**
     * The new login name travels in the body, so it is not encoded into the URL.
     */
    @PUT("user/{userId}/login")
    Call<EmptyResult> userLoginUpdateName(
            @Path("userId") String userId, @Body ChangeLoginParameterInfo changeLoginParameterInfo);

    @PUT("jwt/login")
    Call<EmptyResult> userLoginUpdateNameJwt(
            @Body ChangeLoginParameterInfo changeLoginParameterInfo);

    @PUT("user/{userId}/login_alias")
    Call<EmptyResult> userLoginUpdateAlias(
            @Path("userId") String userId,
            @Body ChangeLoginAliasParameterInfo changeLoginAliasParameterInfo);

    @PUT("jwt/login_alias")
    Call<EmptyResult> userLoginUpdateAliasJwt(
            @Body ChangeLoginAliasParameterInfo changeLoginAliasParameterInfo);

    /**
     * Password changes are sent only in the request body, never as path or query values, and the
     * reply is an EmptyResult.
     */
    @PUT("user/{userId}/password")
    Call<EmptyResult> userLoginUpdatePassword(
            @Path("userId") String userId,
            @Body ChangePasswordParameterInfo changePasswordParameterInfo);

    @PUT("jwt/password")
    Call<EmptyResult> userLoginUpdatePasswordJwt(
            @Body ChangePasswordParameterInfo changePasswordParameterInfo);

    /**
     * Returns every property of the user in one store; the store scope is a path segment.
     */
    @GET("user/{userId}/store/{storeId}/properties")
    Call<WrappedC1UserPropertiesResponse> getAllUserProperties(
            @Path("userId") String userId, @Path("storeId") String storeId);

    @GET("jwt/store/{storeId}/properties")
    Call<WrappedC1UserPropertiesResponse> getAllUserPropertiesJwt(@Path("storeId") String storeId);

    /**
     * The bulk segment separates this multi-property POST from addUserProperty, and it returns the
     * plural wrapper rather than the single-property one.
     */
    @POST("user/{userId}/store/{storeId}/bulk/properties")
    Call<WrappedC1UserPropertiesResponse> addMultipleUserProperties(
            @Path("userId") String userId, @Path("storeId") String storeId,
            @Body MultipleUserPropertiesParameterInfo multipleUserPropertiesParameterInfo);

    @POST("jwt/store/{storeId}/bulk/properties")
    Call<WrappedC1UserPropertiesResponse> addMultipleUserPropertiesJwt(
            @Path("storeId") String storeId,
            @Body MultipleUserPropertiesParameterInfo multipleUserPropertiesParameterInfo);

    /**
     * Adds one property and returns the single-property wrapper, unlike the bulk call.
     */
    @POST("user/{userId}/store/{storeId}/properties")
    Call<WrappedC1UserPropertyResponse> addUserProperty(
            @Path("userId") String userId, @Path("storeId") String storeId,
            @Body UserPropertyParameterInfo userPropertyParameterInfo);

    @POST("jwt/store/{storeId}/properties")
    Call<WrappedC1UserPropertyResponse> addUserPropertyJwt(
            @Path("storeId") String storeId,
            @Body UserPropertyParameterInfo userPropertyParameterInfo);

    /**
     * The tracking-id variant of adding a property returns EmptyResult, not the property wrapper
     * that addUserProperty returns.
     */
    @POST("user/tracking/{trackingId}/store/{storeId}/properties")
    Call<EmptyResult> addUserPropertyToTrackingId(
            @Path("trackingId") String trackingId, @Path("storeId") String storeId,
            @Body UserPropertyParameterInfo userPropertyParameterInfo);

    /**
     * The propertyName segment comes from the parameter named key; a name that contains a slash is
     * encoded to %2F and stays one segment.
     */
    @DELETE("user/{userId}/store/{storeId}/properties/{propertyName}")
    Call<EmptyResult> deleteUserProperty(
            @Path("userId") String userId, @Path("storeId") String storeId, @Path("propertyName") String key);

    @DELETE("jwt/store/{storeId}/properties/{propertyName}")
    Call<EmptyResult> deleteUserPropertyJwt(@Path("storeId") String storeId, @Path("propertyName") String key);

    @GET("user/{userId}/store/{storeId}/properties/{propertyName}")
    Call<WrappedC1UserPropertyResponse> getUserProperty(
            @Path("userId") String userId, @Path("storeId") String storeId, @Path("propertyName") String key);

    @GET("jwt/store/{storeId}/properties/{propertyName}")
    Call<WrappedC1UserPropertyResponse> getUserPropertyJwt(@Path("storeId") String storeId,
            @Path("propertyName") String key);

    /**
     * Reads a property by tracking id under the user/tracking/ prefix, the same prefix that
     * addUserPropertyToTrackingId writes to.
     */
    @GET("user/tracking/{trackingId}/store/{storeId}/properties/{propertyName}")
    Call<WrappedC1UserPropertyResponse> getUserPropertyForTrackingId(
            @Path("trackingId") String trackingId, @Path("storeId") String storeId,
            @Path("propertyName") String key);

    /**
     * Two overloads share the name offerGet, and Retrofit treats each as a separate endpoint with
     * its own path. This one lists the offers of a service.
     */
    @GET("service/{serviceId}/catalog/offers")
    Call<WrappedC1GetOffersResponse> offerGet(
            @Path("serviceId") String serviceId);

    /**
     * Store-scoped offer lookup: a null offerId drops offer_id from the URL, so the request names
     * only the store.
     */
    @GET("catalog/store/{storeId}/offers")
    Call<WrappedC1GetOffersResponse> offerGet(
            @Path("storeId") String storeId, @Query("offer_id") String offerId);
}

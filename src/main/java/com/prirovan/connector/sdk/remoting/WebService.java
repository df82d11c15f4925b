package com.prirovan.connector.sdk.remoting;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.prirovan.connector.sdk.datamodel.ApiOffer;
import com.prirovan.connector.sdk.datamodel.parameter.AssignPurchaseParameterInfo;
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
import com.prirovan.connector.sdk.datamodel.parameter.EntitlementParameterInfo;
import com.prirovan.connector.sdk.datamodel.parameter.ModifyUserOptinParameterInfo;
import com.prirovan.connector.sdk.datamodel.parameter.MultipleUserPropertiesParameterInfo;
import com.prirovan.connector.sdk.datamodel.parameter.OAuthLoginParameterInfo;
import com.prirovan.connector.sdk.datamodel.parameter.RegisterPurchaseParameterInfo;
import com.prirovan.connector.sdk.datamodel.parameter.RegisterUserParameterInfo;
import com.prirovan.connector.sdk.datamodel.parameter.UserPropertyParameterInfo;
import com.prirovan.connector.sdk.datamodel.parameter.ValidateAppleSignInParameterInfo;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorFlushEventsResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetContractorsResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetEntitlementsResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetInAppOffersResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetLoginTicketResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetOptInResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetRecommendationResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetServiceTicketResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetUserInfoResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetUserMasterDataResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetUserStateResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorMatchingUserGroupsResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorMigrateServiceSessionResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorOAuthLoginResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorPurchaseResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorRegisterUserResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorSSOSessionResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorSessionResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorTrackingIdResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorUpdateUserAccountStateResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorUserLoginNameResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1GetBookmarksResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1GetUserReadDocumentsResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1IsBookmarkedResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1UserPropertyResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ValidateAppleRefreshtokenResult;
import com.prirovan.connector.sdk.datamodel.responses.C1ValidateCockpitConfigurationResponse;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.EmptyResult;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedC1ConnectorGetInAppOffersResponse;
import com.prirovan.connector.sdk.datamodel.wrappedresponses.WrappedC1ConnectorPurchaseResponse;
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
import com.prirovan.connector.sdk.logging.C1Logger;
import com.prirovan.connector.sdk.model.C1ConnectorHttpHeader;
import com.prirovan.connector.sdk.model.C1ConnectorSettings;
import com.prirovan.connector.sdk.model.ModelContext;
import com.prirovan.connector.sdk.model.entity.ManagerEntity;
import com.prirovan.connector.sdk.model.entity.OptInEntity;
import com.prirovan.connector.sdk.model.entity.TrackEntity;
import com.prirovan.connector.sdk.model.entity.UserMasterEntity;
import com.prirovan.connector.sdk.ntp.C1ConnectorTimeProvider;
import com.prirovan.connector.sdk.util.DateJsonAdapter;
import com.prirovan.connector.sdk.util.DeviceDataUtil;
import com.prirovan.connector.sdk.web.NetworkSecurity;

import com.squareup.moshi.Moshi;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Singleton that turns each SDK operation into a Retrofit call, runs it through the task factory
 * and keeps the user model in step with session, ticket and tracking results. Create it once with
 * init before calling getInstance.
 */
public class WebService {
    /**
     * HTTP response cache size in bytes: 10 * 1024 * 1024 = 10485760 bytes (10 MiB).
     */
    private static final int CACHE_SIZE = 10 * 1024 * 1024;
    private static WebService instance;
    private C1Service service;
    private C1CipService cipService;
    private Context context;
    private ModelContext modelContext;
    private C1ConnectorSettings connectorSettings;
    private C1ConnectorTimeProvider timeProvider;
    private CommonAsyncTaskFactory commonAsyncTaskFactory;

    /**
     * @param context           The application context
     * @param connectorSettings The SDK configuration settings
     * @param modelContext      A SharedPreferences model for user specific data
     * @param timeProvider      The C1ConnectorTimeProvider (used to detect time deviations
     *                          between device and server)
     */
    private WebService(Context context, C1ConnectorSettings connectorSettings, ModelContext modelContext, C1ConnectorTimeProvider timeProvider, CommonAsyncTaskFactory commonAsyncTaskFactory) {
        this.context = context;
        this.modelContext = modelContext;
        this.connectorSettings = connectorSettings;
        this.timeProvider = timeProvider;
        this.commonAsyncTaskFactory = commonAsyncTaskFactory;

        // Date fields are read and written through DateJsonAdapter, so every request and response
        // body uses the same date format.
        Moshi.Builder moshiBuilder = new Moshi.Builder();
        moshiBuilder.add(Date.class, new DateJsonAdapter());
        Moshi moshi = moshiBuilder.build();

        // The cache sits in an "HttpCache" folder under the app cache directory, so the system may
        // clear it and it must never hold required state.
        File httpCacheDirectory = new File(context.getCacheDir().getAbsolutePath(), "HttpCache");
        Cache cache = new Cache(httpCacheDirectory, CACHE_SIZE);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // OkHttp runs application interceptors in the order they are added. The security
        // interceptor therefore sees the request before the JWT and custom headers are added, so
        // those headers are not part of its input to NetworkSecurity.generateHeader.
        this.addSecurityHeaderInterceptor(httpClient);
        this.addJwtHeaderInterceptor(httpClient);
        this.addAnalyticsHeaderInterceptor(httpClient);
        httpClient.cache(cache);
        // Read, connect and write each get 60 seconds, so one slow request can take up to about
        // three minutes in the worst case.
        httpClient.readTimeout(60, TimeUnit.SECONDS);
        httpClient.connectTimeout(60, TimeUnit.SECONDS);
        httpClient.writeTimeout(60, TimeUnit.SECONDS);

        // One builder and one OkHttpClient serve both services. The API and CIP interfaces
        // therefore share the interceptors, the cache and the connection pool.
        Retrofit.Builder builder = new Retrofit.Builder()
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(httpClient.build());

        // baseUrl replaces the URL already on the shared builder. Each service is built right
        // after its own baseUrl call, so the two base URLs never mix.
        service = builder.baseUrl(connectorSettings.getApiBaseUrl()).build().create(C1Service.class);
        cipService = builder.baseUrl(connectorSettings.getCipBaseUrl()).build().create(C1CipService.class);
    }

    /**
     * Appends the configured custom headers to every request. Nothing is added if no header object
     * is set or it has no active headers.
     */
    private void addAnalyticsHeaderInterceptor(OkHttpClient.Builder httpClient) {
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                C1ConnectorHttpHeader customHeader = connectorSettings.getHttpHeader();

                if (customHeader == null) {
                    return chain.proceed(request);
                }

                Map<String, String> activeHeaders = customHeader.getActiveHeaders();

                // Returning the original request avoids building a copy when there is nothing to
                // add.
                if (activeHeaders.isEmpty()) {
                    return chain.proceed(request);
                }

                Request.Builder finalRequest = request.newBuilder();

                for (Map.Entry<String, String> activeHeader : activeHeaders.entrySet()) {
                    // addHeader appends and does not replace. A name already on the request ends
                    // up sent twice.
                    finalRequest.addHeader(activeHeader.getKey(), activeHeader.getValue());
                }

                return chain.proceed(finalRequest.build());
            }
        });
    }

    /**
     * Adds a "JWT" header, but only to requests whose full URL text contains "jwt", only in JWT
     * session mode and only when a non-empty token is stored.
     */
    private void addJwtHeaderInterceptor(OkHttpClient.Builder httpClient) {
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                // This is a substring test on the whole URL, query included. Any URL that contains
                // "jwt" anywhere qualifies.
                if (!request.url().toString().contains("jwt")) {
                    return chain.proceed(request);
                }

                if (connectorSettings.getSessionMode() != C1ConnectorSessionMode.JWT
                        || TextUtils.isEmpty(modelContext.getUserModel().getJwt())) {
                    return chain.proceed(request);
                }

                Request.Builder finalRequest = request.newBuilder();
                finalRequest.addHeader("JWT", modelContext.getUserModel().getJwt());

                return chain.proceed(finalRequest.build());
            }
        });
    }

    /**
     * Either signs the request with headers built from the client key, the client secret and the
     * provider time, or adds JSON accept and content-type headers. The two paths never both apply.
     */
    private void addSecurityHeaderInterceptor(OkHttpClient.Builder httpClient) {
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request finalRequest;

                Request request = chain.request();

                if (connectorSettings.isNetworkSecurityHeaderEnabled()) {
                    List<Pair<String, String>> headers = NetworkSecurity.generateHeader(
                            request,
                            connectorSettings.getClientKey(),
                            connectorSettings.getClientSecret(),
                            timeProvider.getTime());

                    Request.Builder requestBuilder = request.newBuilder();
                    for (Pair<String, String> header : headers) {
                        requestBuilder.addHeader(header.first, header.second);
                    }

                    finalRequest = requestBuilder.build();
                } else {
                    // Without security headers, every request explicitly asks for JSON and
                    // declares a JSON body.
                    Request.Builder requestBuilder = request.newBuilder();
                    requestBuilder.addHeader("accept", "application/json");
                    requestBuilder.addHeader("content-type", "application/json");

                    finalRequest = requestBuilder.build();
                }

                return chain.proceed(finalRequest);
            }
        });
    }

    /**
     * Throws if init has not run yet. This method is not synchronized; it only reads the field
     * that init sets.
     */
    public static WebService getInstance() {
        if (instance == null) {
            throw new NullPointerException("Instance is not initialized");
        }
        return instance;
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. Once an instance
     * exists, later calls return it and ignore all their arguments, including a null context.
     */
    public static synchronized WebService init(Context context, C1ConnectorSettings connectorSettings, ModelContext modelContext, C1ConnectorTimeProvider timeProvider, CommonAsyncTaskFactory commonAsyncTaskFactory) {
        if (instance == null) {
            if (context == null) {
                throw new NullPointerException("Context can not be null");
            }
            instance = new WebService(context, connectorSettings, modelContext, timeProvider, commonAsyncTaskFactory);
        }
        return instance;
    }

    /**
     * Registers a new user
     *
     * @param credential    User's email address
     * @param password      The user password
     * @param confirmation  The confirmation value derived from the token sent to the user in a
     *                      confirmation email
     * @param alias         The gender + last name of the user
     * @param name          The complete name of the user
     * @param language      The ISO 639-1 language code of the user
     * @param country       The ISO 3166-1 alpha-3 country code of the user
     * @param countryCode   The dailing code for the store country
     * @param phone         The phone number
     * @param callback      The WebService response callback
     */
    public void registerUser(String credential, String password, String confirmation,
                             String alias, String name, String language, String country, Long countryCode,
                             String phone, Boolean autoConfirm,
                             final WebServiceCallback<C1ConnectorRegisterUserResponse> callback) {

        // autoConfirm is not part of the parameter object built here.
        RegisterUserParameterInfo info = new RegisterUserParameterInfo(credential, password,
                confirmation, alias, name, language, country, countryCode, phone);

        Call<WrappedRegisterUserResult> call = service.userRegister(info);
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, new WebServiceCallback<C1ConnectorRegisterUserResponse>(){

            @Override
            public void onSuccess(ApiResponseStatus status, C1ConnectorRegisterUserResponse data) {
                // Runs only for an OK status with a user in the response. All stored user data
                // except the tracking ID is cleared, then the new user ID is stored, so old
                // tickets and sessions cannot outlive the registration.
                if (status == ApiResponseStatus.OK && data != null && data.getUser() != null) {
                    modelContext.getUserModel().deleteExceptTrackingId();
                    // The new user ID is read from the user in the response.
                    modelContext.getUserModel().setUserId(data.getUser().getId());
                    C1Logger.verbose("userId was set. Resetting obsolete loginTicket, globalSessionToken, serviceSessionTicket, serviceSessionToken.");
                }


                callback.onSuccess(status, data);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }

        }).executeTask();

    }

    /**
     * Creates a Global session, mapping the user identifier sent in the action to an internal user
     *
     * @param action        The action to be performed
     * @param credential    The user's email address
     * @param id            A unique identifier for the user
     * @param systemName    The name of the system sending the user credentials
     * @param sessionSource Where the user registered; possible values are SITE, HOUSE, BACKOFFICE,
     *                      or FALLBACK. The default is SITE.
     * @param autoConfirm   Set to false if the user should receive a confirmation email. Set to
     *                      true if a confirmation email should not be sent and the user should be
     *                      automatically confirmed upon registration. Setting this to true also requires
     *                      that the maximum number of users for your app are not exceeded. The default is false.
     * @param callback      The WebService response callback
     */
    public void createGlobalSession(final String action, final String credential, final String password,
                                    final String id, final String systemName, final String sessionSource,
                                    final Boolean autoConfirm,
                                    final WebServiceCallback<C1ConnectorSessionResponse> callback) {
        Call<WrappedC1SessionResponse> call = service.authCreateGlobalSession(new CreateGlobalSessionParameterInfo(action, credential, password, id, systemName, sessionSource, autoConfirm));
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, new WebServiceCallback<C1ConnectorSessionResponse>() {
            @Override
            public void onSuccess(ApiResponseStatus status, C1ConnectorSessionResponse data) {
                // The model changes only on OK; any other status is passed on unchanged. The
                // tickets and service session ID are removed before the new session ID is stored,
                // because they belonged to the previous global session.
                if(status == ApiResponseStatus.OK) {
                    modelContext.getUserModel().delete("login_ticket", "service_ticket", "session_service_id");
                    modelContext.getUserModel().setSessionId(data.getSession().getId());
                    C1Logger.verbose("globalSessionToken set. Resetting obsolete loginTicket, serviceSessionTicket, serviceSessionToken.");
                }

                callback.onSuccess(status, data);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }

        }).executeTask();
    }

    /**
     * Create a time-limited authentication session ID for the session of a user
     * for all services. A login ticket can be used as argument for the services
     * creation to authenticate the request.
     *
     * @param callback The WebService response callback
     */
    public void createLoginTicket(final WebServiceCallback<C1ConnectorGetLoginTicketResponse> callback) {
        Call<WrappedC1CreateLoginTicketResponse> call = service.authCreateLoginTicket();

        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, new WebServiceCallback<C1ConnectorGetLoginTicketResponse>() {

            @Override
            public void onSuccess(ApiResponseStatus status, C1ConnectorGetLoginTicketResponse data) {
                // Stored without checking the status. A response with a null ticket overwrites the
                // stored one.
                modelContext.getUserModel().setLoginTicket(data.getLogin_ticket());

                callback.onSuccess(status, data);

            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }

        }).executeTask();
    }

    /**
     * Create a time-limited authentication service session ID for a single service of a user.
     *
     * @param action             The action to be performed
     * @param credential         The user's email address
     * @param locale             The locale in which the webpage will be rendered in
     * @param scope              The allowed scope
     * @param originCountryId    The ISO ABA country code
     * @param callback           The WebService response callback
     */
    public void createServiceSession(String action, String credential, String locale, String scope,
                                     String originCountryId,
                                     final WebServiceCallback<C1ConnectorSessionResponse> callback) {
        Call<WrappedC1SessionResponse> call = service.authCreateServiceSession(new CreateServiceSessionParameterInfo(action, credential, locale, scope, originCountryId));

        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, new WebServiceCallback<C1ConnectorSessionResponse>() {

            @Override
            public void onSuccess(ApiResponseStatus status, C1ConnectorSessionResponse data) {
                // The old service ticket is dropped because it belonged to the previous service
                // session. The user ID comes from the session in the response, not from the
                // caller.
                modelContext.getUserModel().delete("service_ticket");
                modelContext.setSessionServiceId(data.getSession().getId());
                modelContext.getUserModel().setUserId(data.getSession().getUser().getId());
                C1Logger.verbose("serviceSessionToken was set. Resetting obsolete serviceSessionTicket.");

                callback.onSuccess(status, data);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }

        }).executeTask();
    }

    /**
     * Creates a time-limited authentication session ID for a single service of a user
     * associated with a specific device using the params specified in the data object.
     * Returns a service_ticket value.
     *
     * @param nonce          A random cryptic and unique value for each request
     * @param service        The service ID
     * @param session_credit The number of times the session can be used
     * @param session_age    The number of seconds the session will last
     * @param os             The name of the operating system running on the device
     * @param callback       The WebService response callback
     */
    public void createServiceTicket(String nonce, String service, String session_credit, String session_age,
                                    String os, final WebServiceCallback<C1ConnectorGetServiceTicketResponse> callback) {
        Call<WrappedC1CreateServiceTicketResponse> call = this.service.authCreateServiceTicket(new CreateServiceTicketParameterInfo(nonce, service, session_credit, session_age, os));

        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, new WebServiceCallback<C1ConnectorGetServiceTicketResponse>() {

            @Override
            public void onSuccess(ApiResponseStatus status, C1ConnectorGetServiceTicketResponse data) {
                // Stored without checking the status, as with the login ticket.
                modelContext.getUserModel().setServiceTicket(data.getService_ticket());

                callback.onSuccess(status, data);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }

        }).executeTask();
    }

    /**
     * Invalidate the user’s global session. Services with a service session
     * SSO link will not be able to access a service session initiated via SSO.
     * On the other hand if the user requests a new SSO link it will fail since
     * the global session ID is not valid anymore.
     *
     * @param callback The WebService response callback
     */
    public void terminateGlobalSSOSession(final String user, final WebServiceCallback<Void> callback) {
        Call<EmptyResult> call = service.externalssoTerminateGlobalSSOSessions(user);
        // Unlike most calls, 404 is passed to the factory along with the call. The same applies to
        // the other terminate calls below.
        commonAsyncTaskFactory.create(call, 404, timeProvider, connectorSettings, context,
                new WebServiceCallback<Void>() {
                    @Override
                    public void onSuccess(ApiResponseStatus status, Void data) {
                        // The local session is cleared only when the server reports OK. All user
                        // data except the tracking ID goes, so the device stays trackable after
                        // logout.
                        if (status == ApiResponseStatus.OK) {
                            modelContext.getUserModel().deleteExceptTrackingId();
                            C1Logger.verbose("globalSessionToken was reset. Resetting loginTicket, serviceSessionTicket, serviceSessionToken, userId as well.");
                        }

                        callback.onSuccess(status, data);
                    }

                    @Override
                    public void onCancel() {
                        callback.onCancel();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        callback.onFailure(e);
                    }
                }).executeTask();
    }

    /**
     * Invalidate the user’s global session.
     *
     * @param user     User ID
     * @param callback The WebService response callback
     */
    public void terminateGlobalSession(final String user, final WebServiceCallback<Void> callback) {
        Call<EmptyResult> call = service.authTerminateGlobalSessions(user);
        commonAsyncTaskFactory.create(call, 404, timeProvider, connectorSettings, context,
                new WebServiceCallback<Void>() {
                    @Override
                    public void onSuccess(ApiResponseStatus status, Void data) {
                        // Same clearing rule as terminateGlobalSSOSession: only on OK, and the
                        // tracking ID is kept.
                        if (status == ApiResponseStatus.OK) {
                            modelContext.getUserModel().deleteExceptTrackingId();
                            C1Logger.verbose("globalSessionToken was reset. Resetting loginTicket, serviceSessionTicket, serviceSessionToken, userId as well.");
                        }

                        callback.onSuccess(status, data);
                    }

                    @Override
                    public void onCancel() {
                        callback.onCancel();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        callback.onFailure(e);
                    }
                }).executeTask();
    }

    /**
     * Invalidate the user’s global session or a remote global session in case of split login
     *
     * @param userId   User ID
     * @param callback The WebService response callback
     */
    public void terminateRemoteGlobalSession(final String userId, final WebServiceCallback<Void> callback) {
        // Uses the same endpoint as terminateGlobalSession, but the 404 argument and the local
        // cleanup are both left out. Stored session data stays untouched.
        Call<EmptyResult> call = this.service.authTerminateGlobalSessions(userId);
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Invalidate a user’s service session
     *
     * @param user     User ID
     * @param service  Service ID
     * @param callback The WebService response callback
     */
    public void terminateServiceSession(final String user, final String service, final WebServiceCallback<Void> callback) {
        Call<EmptyResult> call = this.service.authTerminateServiceSession(user, service);
        commonAsyncTaskFactory.create(call, 404, timeProvider, connectorSettings, context,
                new WebServiceCallback<Void>() {
                    @Override
                    public void onSuccess(ApiResponseStatus status, Void data) {
                        // Only the service session and its ticket are removed. The global session
                        // and the user ID stay.
                        if (status == ApiResponseStatus.OK) {
                            modelContext.getUserModel().delete("session_service_id", "service_ticket");
                            C1Logger.verbose("serviceSessionToken was reset. Resetting serviceSessionTicket as well.");
                        }

                        callback.onSuccess(status, data);
                    }

                    @Override
                    public void onCancel() {
                        callback.onCancel();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        callback.onFailure(e);
                    }
                }).executeTask();
    }

    /**
     * Invalidate a user’s service session SSO link
     *
     * @param user     User ID
     * @param service  Service ID
     * @param callback The WebService response callback
     */
    public void terminateServiceSSOSession(final String user, final String service, final WebServiceCallback<Void> callback) {
        Call<EmptyResult> call = this.service.externalssoTerminateServiceSSOSession(user, service);
        commonAsyncTaskFactory.create(call, 404, timeProvider, connectorSettings, context,
                new WebServiceCallback<Void>() {
                    @Override
                    public void onSuccess(ApiResponseStatus status, Void data) {
                        // Same clearing rule as terminateServiceSession.
                        if (status == ApiResponseStatus.OK) {
                            modelContext.getUserModel().delete("session_service_id", "service_ticket");
                            C1Logger.verbose("serviceSessionToken was reset. Resetting serviceSessionTicket as well.");
                        }

                        callback.onSuccess(status, data);
                    }

                    @Override
                    public void onCancel() {
                        callback.onCancel();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        callback.onFailure(e);
                    }
                }).executeTask();
    }

    /**
     * Validate a user’s global session or global session SSO link
     *
     * @param user     User ID
     * @param callback The WebService response callback
     */
    public void validateGlobalSession(String user, final WebServiceCallback<C1ConnectorSessionResponse> callback) {
        Call<WrappedC1SessionResponse> call = this.service.authValidateGlobalSession(user);
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Validate a user’s service session
     *
     * @param user     User ID
     * @param service  Service ID
     * @param callback The WebService response callback
     */
    public void validateServiceSession(String user, String service, final WebServiceCallback<C1ConnectorSessionResponse> callback) {
        Call<WrappedC1SessionResponse> call = this.service.authValidateServiceSession(user, service);
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Validate a user's service SSO session
     *
     * @param user      User ID
     * @param service   Service ID
     * @param isDeleted Toggle if the used service session SSO token is invalidated or should be deleted
     * @param callback  The WebService response callback
     */
    public void validateServiceSSOSession(String user, String service, boolean isDeleted, final WebServiceCallback<Void> callback) {
        Call<EmptyResult> call = this.service.externalssoValidateServiceSSOSession(user, service, isDeleted);
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Creates a user’s service session SSO link
     *
     * @param credential         The user's email address
     * @param userId             The user ID
     * @param action             The action to be performed
     * @param service            A unique reference to the service
     * @param locale             The locale in which the webpage will be rendered in
     * @param originCountry      The user's country of origin; the 3-alpha code for the countred
     * @param originProvinceCode The two-digit ISO 3166-2 province/state code for the country of origin
     * @param callback           The WebService response callback
     */
    public void createServiceSSOSession(String credential, final String userId, String action, String service,
                                        String locale, String originCountry, String originProvinceCode,
                                        final WebServiceCallback<C1ConnectorSSOSessionResponse> callback) {
        // In JWT mode the stored token replaces userId in the request body, and the final flag
        // tells the parameter object which one it holds.
        CreateServiceSSOSessionParameterInfo info;
        switch(connectorSettings.getSessionMode()) {
            case JWT:
                info = new CreateServiceSSOSessionParameterInfo(modelContext.getUserModel().getJwt(), action, service, locale, originCountry, originProvinceCode, true);
                break;
            default:
                info = new CreateServiceSSOSessionParameterInfo(userId, action, service, locale, originCountry, originProvinceCode, false);
                break;
        }

        Call<WrappedC1SSOSessionResponse> call = this.service.externalssoCreateServiceSSOSession(credential, service, info);
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, new WebServiceCallback<C1ConnectorSSOSessionResponse>() {

            @Override
            public void onSuccess(ApiResponseStatus status, C1ConnectorSSOSessionResponse data) {
                // On OK the service ID from the response becomes the session service ID. The
                // userId argument is stored even in JWT mode, where it was not sent.
                if(status == ApiResponseStatus.OK) {
                    modelContext.getUserModel().delete("service_ticket");
                    modelContext.setSessionServiceId(data.getService());
                    modelContext.getUserModel().setUserId(userId);
                    C1Logger.verbose("serviceSessionToken was set. Resetting obsolete serviceSessionTicket.");
                }

                callback.onSuccess(status, data);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }

        }).executeTask();
    }

    /**
     * Creates a Global SSO link, mapping the user identifier sent in the action to an
     * internal user.
     *
     * @param userId             The user ID
     * @param action             The action to be performed
     * @param locale             The locale in which the webpage will be rendered in
	 * @param originCountry      The user's country of origin; the 3-alpha code for the countred
     * @param originProvinceCode The two-digit ISO 3166-2 province/state code for the country of origin
     * @param callback           The WebService response callback
     */
    public void createGlobalSSOSession(final String userId, final String action,
                                       final String locale, final String originCountry, String originProvinceCode,
                                       final WebServiceCallback<C1ConnectorSSOSessionResponse> callback) {
        // Same JWT or userId choice as in createServiceSSOSession.
        CreateGlobalSSOSessionParameterInfo info;
        switch(connectorSettings.getSessionMode()) {
            case JWT:
                info = new CreateGlobalSSOSessionParameterInfo(modelContext.getUserModel().getJwt(), action, locale, originCountry, originProvinceCode, true);
                break;
            default:
                info = new CreateGlobalSSOSessionParameterInfo(userId, action, locale, originCountry, originProvinceCode, false);
                break;
        }

        Call<WrappedC1SSOSessionResponse> call = service.externalssoCreateGlobalSSOSession(info);
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, new WebServiceCallback<C1ConnectorSSOSessionResponse>() {

            @Override
            public void onSuccess(ApiResponseStatus status, C1ConnectorSSOSessionResponse data) {
                // As in createGlobalSession, the old tickets and service session ID are removed
                // before the new session ID and the userId argument are stored.
                if(status == ApiResponseStatus.OK) {
                    modelContext.getUserModel().delete("login_ticket", "service_ticket", "session_service_id");
                    modelContext.getUserModel().setSessionId(data.getSession_id());
                    modelContext.getUserModel().setUserId(userId);
                    C1Logger.verbose("globalSessionToken set. Resetting obsolete loginTicket, serviceSessionTicket, serviceSessionToken.");
                }

                callback.onSuccess(status, data);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }

        }).executeTask();
    }

    /**
     * Generate unique ID (trackingId) for user tracking
     *
     * @param callback The WebService response callback
     */
    public void generateTrackingId(final WebServiceCallback<C1ConnectorTrackingIdResponse> callback) {
        // A stored tracking ID is reused and no request is made. In that case the callback runs at
        // once on the calling thread, not through the task factory.
        String trackingId = modelContext.getUserModel().getTrackingId();

        if (!TextUtils.isEmpty(trackingId)) {
            callback.onSuccess(ApiResponseStatus.OK, new C1ConnectorTrackingIdResponse(trackingId));
            return;
        }

        // The endpoint takes an empty JSON object as its body.
        Call<WrappedGenerateTrackingIdResult> call = this.service.trackingGenerateId(new Object());
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, new WebServiceCallback<C1ConnectorTrackingIdResponse>() {

            @Override
            public void onSuccess(ApiResponseStatus status, C1ConnectorTrackingIdResponse data) {
                // Stored without checking the status, so a response without an ID overwrites the
                // stored one.
                modelContext.getUserModel().setTrackingId(data.getTracking_id());

                callback.onSuccess(status, data);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }

        }).executeTask();
    }

    /**
     * Registers the device for a service and stores the returned tracking ID. If a tracking ID
     * is already stored, it is returned without a request.
     *
     * @param t        Device information
     * @param callback The WebService response callback
     */
    public void registerDeviceForService(DeviceParameterInfo t, final WebServiceCallback<C1ConnectorTrackingIdResponse> callback) {
        // Same short-circuit as generateTrackingId. A device is registered only while no tracking
        // ID is stored.
        String trackingId = modelContext.getUserModel().getTrackingId();
        if (!TextUtils.isEmpty(trackingId)) {
            callback.onSuccess(ApiResponseStatus.OK, new C1ConnectorTrackingIdResponse(trackingId));
            return;
        }

        Call<WrappedGenerateTrackingIdResult> call = this.service.trackingGenerateIdForDevice(t.getServiceId(), t);
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, new WebServiceCallback<C1ConnectorTrackingIdResponse>() {

            @Override
            public void onSuccess(ApiResponseStatus status, C1ConnectorTrackingIdResponse data) {
                modelContext.getUserModel().setTrackingId(data.getTracking_id());
                callback.onSuccess(status, data);

            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }

        }).executeTask();
    }

    /**
     * Update device ID and information for existing tracking id
     *
     * @param t           Device information
     * @param callback    The WebService response callback
     */
    public void updateDeviceForService(DeviceParameterInfo t, final WebServiceCallback<C1ConnectorTrackingIdResponse> callback) {
        // An update needs an existing tracking ID. Without one, the callback fails at once and no
        // request is sent.
        if(TextUtils.isEmpty(modelContext.getUserModel().getTrackingId())){
            callback.onFailure(new Exception("Can't update device parameters due to missing trackingId"));
            return;
        }

        // The tracking ID in the path is read from the model, not from t.
        Call<WrappedGenerateTrackingIdResult> call = this.service.updateDevice(t.getServiceId(), modelContext.getUserModel().getTrackingId(), t);
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, new WebServiceCallback<C1ConnectorTrackingIdResponse>() {

            @Override
            public void onSuccess(ApiResponseStatus status, C1ConnectorTrackingIdResponse data) {
                // The server may return a different tracking ID. The stored one is replaced with
                // it.
                modelContext.getUserModel().setTrackingId(data.getTracking_id());

                callback.onSuccess(status, data);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }

        }).executeTask();
    }


    /**
     * Sends tracking events and updates the device information if the returned stream status asks for it
     *
     * @param serviceId  Service ID
     * @param trackingId Tracking ID
     * @param eventsJson The events to send
     * @param callback   The WebService response callback
     */
    public void trackEvents(final String serviceId, final String trackingId, final JSONArray eventsJson,
                            final WebServiceCallback<C1ConnectorFlushEventsResponse> callback) {

        // The events array is sent as a raw UTF-8 JSON body, outside the Moshi converter.
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), eventsJson.toString());
        Call<WrappedC1SendTrackingEventsResponse> call = this.service.trackingSendEvents(serviceId, trackingId, body);
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, new WebServiceCallback<C1ConnectorFlushEventsResponse>() {


			@Override
			public void onSuccess(ApiResponseStatus status, C1ConnectorFlushEventsResponse data) {
				// The caller is told first. The device update that follows runs after this and
				// does not affect what the caller receives.
				callback.onSuccess(status, data);
                // deviceId is always null here. DeviceDataUtil builds the device information from
                // the context, the settings and the user model.
                updateDeviceInfo(serviceId, null, data);
			}

			@Override
			public void onCancel() {
				callback.onCancel();
			}

			@Override
			public void onFailure(Exception e) {
				callback.onFailure(e);
			}

        }).executeTask();
    }

    /**
     * Re-sends device information when the stream status after a flush is created, inactive,
     * unknown or unknown device. A null response or an empty status does nothing.
     */
    private void updateDeviceInfo(String serviceId, String deviceId, C1ConnectorFlushEventsResponse flushEventsResponse) {
        if (flushEventsResponse == null || TextUtils.isEmpty(flushEventsResponse.getStream_status())) {
            return;
        }

        String streamStatus = flushEventsResponse.getStream_status();
        if (streamStatus.equals(TrackEntity.StreamStatus.CREATED.getValue())
                || streamStatus.equals(TrackEntity.StreamStatus.INACTIVE.getValue())
                || streamStatus.equals(TrackEntity.StreamStatus.UNKNOWN.getValue())
                || streamStatus.equals(TrackEntity.StreamStatus.UNKNOWN_DEVICE.getValue())) {

            // This is a background update. Its result only refreshes the tracking ID, and cancel
            // or failure is dropped without notice.
            updateDeviceForService(DeviceDataUtil.getDeviceParameterInfo(context, connectorSettings, modelContext.getUserModel(), serviceId, deviceId),
                    new WebServiceCallback<C1ConnectorTrackingIdResponse>() {
                        @Override
                        public void onSuccess(ApiResponseStatus status, C1ConnectorTrackingIdResponse data) {
                            // Stored even for a status other than OK, as in
                            // updateDeviceForService.
                            modelContext.getUserModel().setTrackingId(data.getTracking_id());
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onFailure(Exception e) {
                        }

                    });
        }
    }

    /** 
     * True if a user account is active
     *  
     * @param user     The user's ID
     * @param callback The WebService response callback
     */
    public void getUserAccountState(String user, final WebServiceCallback<C1ConnectorGetUserStateResponse> callback) {
        Call<WrappedC1GetUserAccountStateResponse> call;
        // In JWT mode the user argument is ignored and the JWT header identifies the user. Most of
        // the calls below use the same split.
        switch (connectorSettings.getSessionMode()){
            case JWT:
                call = service.userAccountGetStateJwt();
                break;
            default:
                call = service.userAccountGetState(user);
                break;
        }

        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * True if a user account is activated for a service session service
     *
     * @param user     User's ID
     * @param service  A unique reference to a service
     * @param callback The WebService response callback
     */
    public void getUserAccountState(String user, String service, final WebServiceCallback<C1ConnectorGetUserStateResponse> callback) {
        Call<WrappedC1GetUserAccountStateResponse> call;
        switch (connectorSettings.getSessionMode()){
            case JWT:
                call = this.service.userAccountServiceGetStateJwt(service);
                break;
            default:
                call = this.service.userAccountServiceGetState(user, service);
                break;
        }

        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Sets the user account state (activate, deactivate, lock or unlock), for the account or,
     * if a service is given, for that service
     *
     * @param user     The user's ID
     * @param state    The state to set
     * @param service  A unique reference to a service; may be empty
     * @param callback The WebService response callback
     */
    public void updateUserAccountState(final String user, ManagerEntity.UserState state, String service, final WebServiceCallback<C1ConnectorUpdateUserAccountStateResponse> callback) {
        // An empty or null service means the whole account; otherwise only that service's state
        // changes.
        Call<WrappedC1UpdateUserAccountStateResponse> call = null;
        boolean isServiceCall = !TextUtils.isEmpty(service);

        switch (connectorSettings.getSessionMode()){
            case JWT:
                // Each of the four states maps to one endpoint. A state value outside these four
                // leaves call null.
                switch (state) {
                    case LOCK:
                        call = isServiceCall ? this.service.userAccountServiceSetStateLockedJwt(service) : this.service.userAccountSetStateLockedJwt();
                        break;
                    case UNLOCK:
                        call = isServiceCall ? this.service.userAccountServiceSetStateUnlockedJwt(service) : this.service.userAccountSetStateUnlockedJwt();
                        break;
                    case DEACTIVATE:
                        call = isServiceCall ? this.service.userAccountServiceSetStateInactiveJwt(service) : this.service.userAccountSetStateInactiveJwt();
                        break;
                    case ACTIVATE:
                        call = isServiceCall ? this.service.userAccountServiceSetStateActiveJwt(service) : this.service.userAccountSetStateActiveJwt();
                        break;
                }

                break;
            default:
                switch (state) {
                    case LOCK:
                        call = isServiceCall ? this.service.userAccountServiceSetStateLocked(user, service) : this.service.userAccountSetStateLocked(user);
                        break;
                    case UNLOCK:
                        call = isServiceCall ? this.service.userAccountServiceSetStateUnlocked(user, service) : this.service.userAccountSetStateUnlocked(user);
                        break;
                    case DEACTIVATE:
                        call = isServiceCall ? this.service.userAccountServiceSetStateInactive(user, service) : this.service.userAccountSetStateInactive(user);
                        break;
                    case ACTIVATE:
                        call = isServiceCall ? this.service.userAccountServiceSetStateActive(user, service) : this.service.userAccountSetStateActive(user);
                        break;
                }
                break;
        }

        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Delete user account by user ID
     *
     * @param user     The user's ID
     * @param callback The WebService response callback, returning a Void object
     */
    public void deleteUser(String user, final WebServiceCallback<Void> callback) {
        Call<EmptyResult> call;
        switch (connectorSettings.getSessionMode()){
            case JWT:
                call = service.userAccountDeleteJwt();
                break;
            default:
                call = service.userAccountDelete(user);
                break;
        }

        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, new WebServiceCallback<Void>() {
            @Override
            public void onSuccess(ApiResponseStatus status, Void data) {
                // Local data is cleared only after a confirmed deletion. The tracking ID is kept,
                // as on logout.
                if (status == ApiResponseStatus.OK) {
                    modelContext.getUserModel().deleteExceptTrackingId();
                    C1Logger.verbose("userId was reset. Resetting loginTicket, globalSessionToken, serviceSessionTicket, serviceSessionToken as well.");
                }

                callback.onSuccess(status, data);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }
        }).executeTask();
    }

    /**
     * App defined user properties for a service
     * read: A user or the client on their behalf can read the stored data by logging in i.e. by
     * creating a global session.
     * write: The data can be updated by the user by logging in.
     * synchronized: This property is handled by the batch server and templates master data with
     * the same key available in entitlements or the basket service if they exist.
     *
     * @param user     The user's ID
     * @param service  A unique reference to a service
     * @param callback The WebService response callback
     */
    public void getAllUserProperties(String user, String service, final WebServiceCallback<C1UserPropertyResponse[]> callback) {
        Call<WrappedC1UserPropertiesResponse> call;
        switch (connectorSettings.getSessionMode()){
            case JWT:
                call = this.service.getAllUserPropertiesJwt(service);
                break;
            default:
                call = this.service.getAllUserProperties(user, service);
                break;
        }
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Get a specific user property
     * read: A user or the client on their behalf can read the stored data by logging in i.e. by
     * creating a global session.
     * write: The data can be updated by the user by logging in.
     * synchronized: This property is handled by the batch server and templates master data with
     * the same key available in entitlements or the basket service if they exist.
     *
     * @param user     The user's ID
     * @param service  A unique reference to a service
     * @param key      The key of the user property to check
     * @param callback The WebService response callback
     */
    public void getUserProperty(String user, String service, String key, final WebServiceCallback<C1UserPropertyResponse> callback) {
        Call<WrappedC1UserPropertyResponse> call;
        switch (connectorSettings.getSessionMode()){
            case JWT:
                call = this.service.getUserPropertyJwt(service, key);
                break;
            default:
                call = this.service.getUserProperty(user, service, key);
                break;
        }
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Get a specific property stored for a tracking ID
     *
     * @param trackingId The tracking ID
     * @param service    A unique reference to a service
     * @param key        The key of the property to get
     * @param callback   The WebService response callback
     */
    public void getUserPropertyForTrackingId(String trackingId, String service, String key, final WebServiceCallback<C1UserPropertyResponse> callback) {
        Call<WrappedC1UserPropertyResponse> call = this.service.getUserPropertyForTrackingId(trackingId, service, key);
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Stores a custom user property
     *
     * @param user           The user's ID
     * @param service        A unique reference to a service
     * @param userPropertyPI Included as body parameter, it contains all the other parameter as a JSON string
     * @param callback       The WebService response callback
     */
    public void addUserProperty(String user, String service, UserPropertyParameterInfo userPropertyPI, final WebServiceCallback<C1UserPropertyResponse> callback) {
        Call<WrappedC1UserPropertyResponse> call;
        switch (connectorSettings.getSessionMode()){
            case JWT:
                call = this.service.addUserPropertyJwt(service, userPropertyPI);
                break;
            default:
                call = this.service.addUserProperty(user, service, userPropertyPI);
                break;
        }

        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Stores a custom property for a tracking ID
     *
     * @param trackingId     The tracking ID
     * @param service        A unique reference to a service
     * @param userPropertyPI The property to store
     * @param callback       The WebService response callback, returning a Void object
     */
    public void addUserPropertyToTrackingId(String trackingId, String service, UserPropertyParameterInfo userPropertyPI, final WebServiceCallback<Void> callback) {
        Call<EmptyResult> call = this.service.addUserPropertyToTrackingId(trackingId, service, userPropertyPI);
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Stores a list of custom user properties
     *
     * @param user           The user's ID
     * @param service        A unique reference to a service
     * @param userPropertyPI Included as body parameter, it contains all the other parameter as a JSON string
     * @param callback       The WebService response callback
     */
    public void addMultipleUserProperties(String user, String service,
                                          MultipleUserPropertiesParameterInfo userPropertyPI,
                                          final WebServiceCallback<C1UserPropertyResponse[]> callback) {
        Call<WrappedC1UserPropertiesResponse> call;
        switch (connectorSettings.getSessionMode()){
            case JWT:
                call = this.service.addMultipleUserPropertiesJwt(service, userPropertyPI);
                break;
            default:
                call = this.service.addMultipleUserProperties(user, service, userPropertyPI);
                break;
        }
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Delete user property by user ID and name
     *
     * @param user     The user's ID
     * @param service  A unique reference to a service
     * @param key      The key of the user property to delete
     * @param callback The WebService response callback, returning a Void object
     */
    public void deleteUserProperty(String user, String service, String key, final WebServiceCallback<Void> callback) {
        Call<EmptyResult> call;
        switch (connectorSettings.getSessionMode()){
            case JWT:
                call = this.service.deleteUserPropertyJwt(service, key);
                break;
            default:
                call = this.service.deleteUserProperty(user, service, key);
                break;
        }

        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Get matching campaign(aka user group) actions of the currently logged in user. Campaigns
     * can be defined on the back-end where each condition can contain an expression. A response
     * includes a list of action values. For example:
     * [{
     * "name": "test-campaign",
     * "action": "test",
     * "action_type": "campaign",
     * "start_date": 1490621588,
     * "occurrences": 1
     * }]
     * Here name is a name of a campaign, action is also one of the possible actions of the
     * campaign. More than one actions can be defined for each campaign.
     *
     * @param actionType condition_type. If provided returns only campaigns with matching
     *                   conditions of the provided condition_type. If not provided returns all
     *                   campaigns.
     * @param data       key value pairs in JSON format. Values can be either of String or
     *                   Integer type, for example, campaign conditions matching on the
     *                   condition_type url_param uses these values to check whether T expression
     *                   matches.
     * @param callback   The WebService response callback
     */
    public void getMatchingUserGroupActionsForUser(final ActionType actionType, String data,
                                                   final WebServiceCallback<C1ConnectorMatchingUserGroupsResponse> callback) {
        // The identity key depends on the mode: "jwt" carries the stored token, and "user_id"
        // carries the stored user ID, not a parameter.
        HashMap<String, String> userData = new HashMap<>();

        switch (connectorSettings.getSessionMode()){
            case JWT:
                userData.put("jwt", modelContext.getUserModel().getJwt());
                break;
            default:
                userData.put("user_id", modelContext.getUserModel().getUserId());
                break;
        }

        getUserGroups(userData, actionType, data,
                callback
        );
    }

    /**
     * Get matching campaign(aka user group) actions of a user tracking id. Campaigns can be
     * defined on the back-end where each condition can contain an expression. A response includes
     * a list of action values. For example:
     * [{
     * "name": "test-campaign",
     * "action": "test",
     * "action_type": "campaign",
     * "start_date": 1490621588,
     * "occurrences": 1
     * }]
     * Here name is a name of a campaign, action is also one of the possible actions of the
     * campaign. More than one actions can be defined for each campaign.
     *
     * @param actionType condition_type. If provided returns only campaigns with matching
     *                   conditions of the provided condition_type. If not provided returns all
     *                   campaigns.
     * @param data       key value pairs in JSON format. Values can be either of String or
     *                   Integer type, for example, campaign conditions matching on the
     *                   condition_type url_param uses these values to check whether T expression
     *                   matches.
     * @param callback   The WebService response callback
     */
    public void getMatchingUserGroupActionsForTrackingId(final ActionType actionType, String data,
                                                         final WebServiceCallback<C1ConnectorMatchingUserGroupsResponse> callback) {
        HashMap<String, String> userData = new HashMap<>();
        // Uses the stored tracking ID, which may be empty if none has been generated yet.
        userData.put("tracking_id", modelContext.getUserModel().getTrackingId());

        getUserGroups(userData, actionType, data,
                callback
        );
    }

    /**
     * Adds the optional filters to userData and sends it as the query for the configured store.
     * The map passed in is changed.
     */
    private void getUserGroups(Map<String, String> userData, ActionType actionType, String data, final WebServiceCallback<C1ConnectorMatchingUserGroupsResponse> callback) {
        // Null and ALL both leave out action_type, so all action types are returned.
        if (actionType != null && actionType != ActionType.ALL) {
            if (actionType == ActionType.REALTIME) {
                userData.put("action_type", "realtime");
            } else if (actionType == ActionType.CAMPAIGN) {
                userData.put("action_type", "campaign");
            }
        }

        // An empty or null data string is left out, not sent as an empty parameter.
        if (!TextUtils.isEmpty(data)) {
            userData.put("request_parameter", data);
        }

        Call<WrappedC1MatchingUserGroupsResponse> call = this.service.getMatchingUserGroups(connectorSettings.getStoreId(), userData);
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Retrieve all recommendations for a user or tracking id. Results are ordered with highest
     * score first. Example response: [ { run_id: 1, vector: 1, score: 1, content_id: 1 } ]
     *
     * @param recommdation recommdation id
     * @param t            The tracking, user or CMS ID, depending on idType
     * @param idType       The kind of ID passed as t
     * @param callback     The WebService response callback
     */
    public void getContentRecommendations(String recommdation, final String t, final IdType idType,
                                          final WebServiceCallback<C1ConnectorGetRecommendationResponse> callback) {
        HashMap<String, String> userData = new HashMap<>();
        // For USER in JWT mode the stored token is sent and t is ignored. TRACKING and CMS always
        // send t.
        switch (idType) {
            case USER:
                switch (connectorSettings.getSessionMode()) {
                    case JWT:
                        userData.put("jwt", modelContext.getUserModel().getJwt());
                        break;
                    default:
                        userData.put("user_id", t);
                        break;
                }
                break;
            case TRACKING:
                userData.put("tracking_id", t);
                break;
            case CMS:
                userData.put("cms_id", t);
                break;
        }

        Call<WrappedC1GetContentRecommendationResponse> call = this.service.getContentRecommendation(recommdation, userData);
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Returns one or more specified entitlements. A query parameter must be specified.
     *
     * @param user     user's ID
     * @param callback The WebService response callback
     */
    public void getEntitlements(String user, final WebServiceCallback<C1ConnectorGetEntitlementsResponse> callback) {
        getEntitlements(user, null, callback);
    }

    /**
     * Returns one or more specified entitlements. A query parameter must be specified.
     *
     * @param user     user's ID
     * @param info     Optional parameters filter
     * @param callback The WebService response callback
     */
    public void getEntitlements(final String user, final EntitlementParameterInfo info, final WebServiceCallback<C1ConnectorGetEntitlementsResponse> callback) {
        Call<WrappedC1GetEntitlementsResponse> call;
        switch (connectorSettings.getSessionMode()){
            case JWT:
                // Without info an empty query map is sent, so no filter applies.
                call = service.userGetEntitlementJwt(info != null ? info.getQueryMap() : new HashMap<String, String>());
                break;
            default:
                call = service.userGetEntitlement(user, info != null ? info.getQueryMap() : new HashMap<String, String>());
                break;
        }

        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

	/**
	 * Returns one or more specified entitlements for a specific tracking id. A query parameter must be specified.
	 *
	 * @param trackingId user's tracking ID
	 * @param callback   The WebService response callback
	 */
	public void getEntitlementsByTrackingId(final String trackingId, final WebServiceCallback<C1ConnectorGetEntitlementsResponse> callback) {
		getEntitlementsByTrackingId(trackingId, null, callback);
    }

    /**
     * Returns an entitlement that matches the provided trackingId
     *
     * @param trackingId user's tracking ID
     * @param callback   The WebService response callback
     */
    public void getEntitlementsByTrackingId(final String trackingId, final EntitlementParameterInfo info, final WebServiceCallback<C1ConnectorGetEntitlementsResponse> callback) {
        // Same empty-map default as getEntitlements.
        Call<WrappedC1GetEntitlementsResponse> call = service.userGetEntitlementByTrackingId(trackingId, info != null ? info.getQueryMap() : new HashMap<String, String>());
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Add a bookmark for a specific user and service
     *
     * @param user     user's ID
     * @param service  Service reference (service id of the service session the user is logged in with)
     * @param id       The ID of the bookmark
     * @param parent   The parent ID
     * @param callback The WebService response callback
     */
    public void createUserBookmark(final String user, String service, String id, String parent, final WebServiceCallback<Void> callback) {
        Call<EmptyResult> call;
        switch (connectorSettings.getSessionMode()){
            case JWT:
                call = this.service.userAddBookmarkJwt(service, id, new BookmarkParameterInfo(parent));
                break;
            default:
                call = this.service.userAddBookmark(user, service, id, new BookmarkParameterInfo(parent));
                break;
        }

        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Get all bookmarks for a specific user and service
     *
     * @param user     user's ID
     * @param service  Service reference (service id of the service session the user is logged in with)
     * @param parent   The parent ID
     * @param callback The WebService response callback
     */
    public void getUserBookmarks(String user, String service, String parent, final WebServiceCallback<C1GetBookmarksResponse[]> callback) {
        Call<WrappedC1GetBookmarksResponse> call;
        switch (connectorSettings.getSessionMode()){
            case JWT:
                call = this.service.userGetBookmarksJwt(service, parent);
                break;
            default:
                call = this.service.userGetBookmarks(user, service, parent);
                break;
        }

        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Delete a bookmark of a specific user and service
     *
     * @param user     user's ID
     * @param service  Service reference (service id of the service session the user is logged in with)
     * @param id       The ID of the bookmark to delete
     * @param parent   The parent ID
     * @param callback The WebService response callback
     */
    public void deleteUserBookmark(String user, String service, String id, String parent, final WebServiceCallback<Void> callback) {
        Call<EmptyResult> call;
        switch (connectorSettings.getSessionMode()){
            case JWT:
                call = this.service.userDeleteBookmarkJwt(service, id, parent);
                break;
            default:
                call = this.service.userDeleteBookmark(user, service, id, parent);
                break;
        }

        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Check if an item is bookmarked; a 404 response is reported as not bookmarked
     *
     * @param user     user's ID
     * @param service  Service reference (service id of the service session the user is logged in with)
     * @param id       The ID of the bookmark
     * @param parent   The parent ID
     * @param callback The WebService response callback
     */
    public void getUserIsBookmarked(String user, String service, String id, String parent, final WebServiceCallback<C1IsBookmarkedResponse> callback) {
        Call<WrappedC1IsBookmarkedResponse> call;
        switch (connectorSettings.getSessionMode()){
            case JWT:
                call = this.service.userIsBookmarkedJwt(service, id, parent);
                break;
            default:
                call = this.service.userIsBookmarked(user, service, id, parent);
                break;
        }

        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, new WebServiceCallback<C1IsBookmarkedResponse>() {
            @Override
            public void onSuccess(ApiResponseStatus status, C1IsBookmarkedResponse data) {
                // Any success counts as bookmarked, whatever the body holds.
                callback.onSuccess(status, new C1IsBookmarkedResponse(true));
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onFailure(Exception e) {
                // A 404 is turned into success with "not bookmarked". Every other error reaches
                // the caller unchanged.
                if (e instanceof WebServiceException && ((WebServiceException) e).status == 404) {
                    callback.onSuccess(ApiResponseStatus.OK, new C1IsBookmarkedResponse(false));
                    return;
                }
                callback.onFailure(e);
            }
        }).executeTask();
    }

    /**
     * Validates the Apple sign-in refresh token of the current user
     *
     * @param user     User's ID
     * @param service  A unique reference to a service
     * @param authCode The authorization code
     * @param callback The WebService response callback
     */
    public void validateCurrentUser(String user, String service, String authCode, final WebServiceCallback<C1ValidateAppleRefreshtokenResult> callback) {
        ValidateAppleSignInParameterInfo data = new ValidateAppleSignInParameterInfo(authCode);
        // The app ID comes from the settings, not from the caller.
        Call<WrappedValidateAppleRefreshtokenResult> call = this.service.validateAppleRefreshToken(user, service, connectorSettings.getAppId(), data);
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Validates that the app identified by <code>appUrl</code> is registered and the configuration matches. This will also validate
     * the provider configuration irrespective of its expiry. It also returns the remaining tokens for entitlements, credits and the number of days left.
     *
     * @param appUrl   App URL including dashes
     * @param store    Store from which the application was downloaded or is going to be downloaded. The canonical store name, such as android-market, amazon-market, apple-appstore
     * @param callback The WebService response callback
     */
    public void validateCockpitConfiguration(String appUrl, String store, String origin, final WebServiceCallback<C1ValidateCockpitConfigurationResponse> callback) {
        Call<WrappedValidateCockpitConfigurationResult> call = this.service.validateCockpitConfiguration(appUrl, store, origin);
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Request an OAuth URL to redirect user to
     *
     * @param scope    One or more predefined OAuth2 scopes
     * @param callback The WebService response callback
     */
    public void oAuthLoginApple(String scope, String responseMode, final String idToken, final String serviceId,
                                final WebServiceCallback<C1ConnectorOAuthLoginResponse> callback) {
        // The provider name is fixed to "apple". The stored tracking ID, origin and IP are added
        // from the model and the settings.
        OAuthLoginParameterInfo info = new OAuthLoginParameterInfo("apple", scope, responseMode, modelContext.getUserModel().getTrackingId(), connectorSettings.getOrigin(), connectorSettings.getIp(), idToken, serviceId);
        Call<WrappedC1OAuthLoginResponse> call = service.oauthSigning(info);
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Request an OAuth URL to redirect user to
     *
     * @param scope    One or more predefined OAuth2 scopes
     * @param callback The WebService response callback
     */
    public void oAuthLogin(String scope, String responseMode, final WebServiceCallback<C1ConnectorOAuthLoginResponse> callback) {
        // Same as oAuthLoginApple with provider "google" and without an ID token or service ID.
        OAuthLoginParameterInfo info = new OAuthLoginParameterInfo("google", scope, responseMode, modelContext.getUserModel().getTrackingId(), connectorSettings.getOrigin(), connectorSettings.getIp());
        Call<WrappedC1OAuthLoginResponse> call = service.oauthSigning(info);
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Get the documents read by the user
     *
     * @param user     User's ID
     * @param service  A unique reference to a service
     * @param callback The WebService response callback
     */
    public void getUserReadDocuments(String user, String service, final WebServiceCallback<C1GetUserReadDocumentsResponse[]> callback) {
        Call<WrappedC1GetUserReadDocumentsResponse> call;
        switch (connectorSettings.getSessionMode()){
            case JWT:
                call = this.service.userGetReadDocumentsJwt(service);
                break;
            default:
                call = this.service.userGetReadDocuments(user, service);
                break;
        }
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Get the user's opt-ins
     *
     * @param user     User's ID
     * @param optIns   The opt-ins to retrieve
     * @param callback The WebService response callback
     */
    public void getUserOptIns(String user, final OptInEntity.Retrieve[] optIns, final WebServiceCallback<C1ConnectorGetOptInResponse[]> callback) {
        // Opt-ins become query parameters. Two entries with the same key keep only the last value.
        HashMap<String, String> optInMap = new HashMap<>();
        // optIns must not be null; an empty array sends no filters.
        for (OptInEntity.Retrieve optIn : optIns) {
            optInMap.put(optIn.getKey(), optIn.getValue());
        }

        Call<WrappedC1GetUserOptInsResponse> call;
        switch (connectorSettings.getSessionMode()){
            case JWT:
                call = service.userOptInGetJwt(optInMap);
                break;
            default:
                call = service.userOptInGet(user, optInMap);
                break;
        }

        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Get the user's info
     *
     * @param user     User's ID
     * @param service  The service id of the service session the user is logged in with
     * @param callback The WebService response callback
     */
    public void getUserInfo(String user, String service, final WebServiceCallback<C1ConnectorGetUserInfoResponse> callback) {
        Call<WrappedGetUserInfoResult> call;
        switch (connectorSettings.getSessionMode()){
            case JWT:
                call = this.service.userGetInfoJwt(service);
                break;
            default:
                call = this.service.userGetInfo(user, service);
                break;
        }

        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Gets current login information
     *
     * @param user     user's ID
     * @param callback The WebService response callback, returning login info
     */
    public void getUserLoginInfo(String user, final WebServiceCallback<C1ConnectorUserLoginNameResponse> callback) {
        Call<WrappedC1UserLoginNameResponse> call;
        switch (connectorSettings.getSessionMode()){
            case JWT:
                call = this.service.userLoginGetInfoJwt();
                break;
            default:
                call = this.service.userLoginGetInfo(user);
                break;
        }

        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Change the login name (or email) of the user based on current password
     *
     * @param user               user's ID
     * @param passwordChangePost A JSON string containing the new loginname as user_name and the
     *                           current password of the user as password
     * @param callback           The WebService response callback, returning a Void object
     */
    public void updateUserLoginName(String user, String passwordChangePost, final WebServiceCallback<Void> callback) {
        Call<EmptyResult> call;
        switch (connectorSettings.getSessionMode()){
            case JWT:
                call = this.service.userLoginUpdateNameJwt(new ChangeLoginParameterInfo(passwordChangePost));
                break;
            default:
                call = this.service.userLoginUpdateName(user, new ChangeLoginParameterInfo(passwordChangePost));
                break;
        }

        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Change the password of the user based on current password
     *
     * @param user               user's ID
     * @param loginname          user's email
     * @param passwordChangePost A JSON string containing the new password as password and the
     *                           current password of the user as userPassword
     * @param callback           The WebService response callback, returning a Void object
     */
    public void updateUserLoginPassword(String user, String loginname, String passwordChangePost, final WebServiceCallback<Void> callback) {
        Call<EmptyResult> call;
        switch (connectorSettings.getSessionMode()){
            case JWT:
                call = this.service.userLoginUpdatePasswordJwt(new ChangePasswordParameterInfo(passwordChangePost, loginname));
                break;
            default:
                call = this.service.userLoginUpdatePassword(user, new ChangePasswordParameterInfo(passwordChangePost, loginname));
                break;
        }

        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Change the login alias (or login alias) of the user based on current password
     *
     * @param user               user's ID
     * @param passwordChangePost A JSON string containing the new loginalias as login_alias
     * @param callback           The WebService response callback, returning a Void object
     */
    public void updateUserLoginAlias(String user, String passwordChangePost, final WebServiceCallback<Void> callback) {
        Call<EmptyResult> call;
        switch (connectorSettings.getSessionMode()){
            case JWT:
                call = this.service.userLoginUpdateAliasJwt(new ChangeLoginAliasParameterInfo(passwordChangePost));
                break;
            default:
                call = this.service.userLoginUpdateAlias(user, new ChangeLoginAliasParameterInfo(passwordChangePost));
                break;
        }

        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Get the user' master data
     *
     * @param user     user's ID
     * @param callback The WebService response callback, returning C1ConnectorGetUserMasterDataResponse
     */
    public void getUserMasterdata(String user, final WebServiceCallback<C1ConnectorGetUserMasterDataResponse> callback) {
        Call<WrappedC1GetUserMasterDataResponse> call;
        switch (connectorSettings.getSessionMode()){
            case JWT:
                call = this.service.userGetMasterDataJwt();
                break;
            default:
                call = this.service.userGetMasterData(user);
                break;
        }

        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Update user master data info
     *
     * @param user     user's ID
     * @param data     The master data values to update
     * @param callback The WebService response callback, returning a Void object
     */
    public void updateUserMasterData(String user, final UserMasterEntity.Data[] data, final WebServiceCallback<Void> callback) {
        HashMap<String, String> masterDataMap = new HashMap<>();
        // The key is the lower-cased toString of each entry. A repeated entry keeps only the last
        // value, and data must not be null.
        for (UserMasterEntity.Data param : data) {
            masterDataMap.put(param.toString().toLowerCase(), param.getValue());
        }

        Call<EmptyResult> call;
        switch (connectorSettings.getSessionMode()){
            case JWT:
                call = this.service.userUpdateMasterDataJwt(masterDataMap);
                break;
            default:
                call = this.service.userUpdateMasterData(user, masterDataMap);
                break;
        }

        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Get one specific value in the user master data
     *
     * @param user     user's ID
     * @param data     The master data value to get
     * @param callback The WebService response callback, returning C1ConnectorGetUserMasterDataResponse
     */
    public void getUserMasterdataValue(String user, UserMasterEntity.Data data, final WebServiceCallback<C1ConnectorGetUserMasterDataResponse> callback) {
        Call<WrappedC1GetUserMasterDataResponse> call;
        switch (connectorSettings.getSessionMode()){
            case JWT:
                // The path key is derived the same way as in updateUserMasterData, so reads and
                // writes name the same field.
                call = this.service.userGetMasterDataValueJwt(data.toString().toLowerCase());
                break;
            default:
                call = this.service.userGetMasterDataValue(user, data.toString().toLowerCase());
                break;
        }

        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Update a user's notification preferences
     *
     * @param user     user's ID
     * @param options  The opt-ins to set
     * @param callback The WebService response callback, returning a Void object
     */
    public void setUserOptIns(String user, final WebServiceCallback<Void> callback, ModifyUserOptinParameterInfo[] options) {
        Call<EmptyResult> call;
        switch (connectorSettings.getSessionMode()){
            case JWT:
                call = service.userOptInSetJwt(options);
                break;
            default:
                call = service.userOptInSet(user, options);
                break;
        }

        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Delete user master data value
     *
     * @param user           user's ID
     * @param userMasterData The master data value to delete
     * @param callback       The WebService response callback, returning a Void object
     */
    public void deleteUserMasterdataValue(String user, UserMasterEntity.Data userMasterData, final WebServiceCallback<Void> callback) {
        Call<EmptyResult> call;
        switch (connectorSettings.getSessionMode()){
            case JWT:
                call = service.userDeleteMasterDataValueJwt(userMasterData.toString().toLowerCase());
                break;
            default:
                call = service.userDeleteMasterDataValue(user, userMasterData.toString().toLowerCase());
                break;
        }

        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Register a new purchase.
     *
     * @param user            The user's ID
     * @param platform        The platform from where the user acquires. For example web
     * @param purchaseRef     Purchase reference. A unique ID for the purchase from the iOs App
     *                        store, Android Play Store etc. The value of the transaction-id key
     *                        of the payment transactions received with the purchase.
     * @param codeA           The code A
     * @param store_countryid The three-letter ISO country code of the local store
     * @param currency        ISO 4217 currency of the purchase. For
     *                        example USD. If not set then currency of the product is applied.
     * @param price           The price the user pays. In the currency which is set by the
     *                        currency parameter or the default currency of the product.
     * @param geokey          The ISO ABA country code
     * @param codeB           The code B
     * @param callback        The WebService response callback
     */
    public void registerPurchase(String user, String platform, String purchaseRef,
                                 String codeA, String store_countryid, String currency, String price,
                                 String geokey, String codeB, final WebServiceCallback<C1ConnectorPurchaseResponse> callback) {
        // In JWT mode the stored token takes the place of user, and the final flag tells the
        // parameter object which one it holds.
        RegisterPurchaseParameterInfo info;
        switch(connectorSettings.getSessionMode()){
            case JWT:
                info = new RegisterPurchaseParameterInfo(store_countryid, platform, currency, price, purchaseRef, geokey, codeA, modelContext.getUserModel().getJwt(), codeB, true);
                break;
            default:
                info = new RegisterPurchaseParameterInfo(store_countryid, platform, currency, price, purchaseRef, geokey, codeA, user, codeB, false);
                break;
        }

        // Purchases go to the CIP base URL, not the API base URL.
        Call<WrappedC1ConnectorPurchaseResponse> call = cipService.purchaseRegister(info);
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * expiresDate must be non-null because its toString is called. The country is always sent as
     * null.
     */
    public void assignPurchasesToUser(final String user, final String platform, final String purchaseRef,
                                      final String product, final CharSequence expiresDate,
                                      final WebServiceCallback<C1ConnectorPurchaseResponse> callback) {
        assignPurchaseToUser(user, platform, purchaseRef, product,
                null, expiresDate.toString(), callback
        );
    }

    private void assignPurchaseToUser(String user, final String platform,
                                      final String purchaseRef, final String product,
                                      final String country, final String isoExpiryDate,
                                      final WebServiceCallback<C1ConnectorPurchaseResponse> callback) {
        // Same JWT or user choice as in registerPurchase.
        AssignPurchaseParameterInfo info;
        switch(connectorSettings.getSessionMode()){
            case JWT:
                info = new AssignPurchaseParameterInfo(product, platform, country, isoExpiryDate, purchaseRef, modelContext.getUserModel().getJwt(), true);
                break;
            default:
                info = new AssignPurchaseParameterInfo(product, platform, country, isoExpiryDate, purchaseRef, user, false);
                break;
        }

        Call<WrappedC1ConnectorPurchaseResponse> call = cipService.purchaseAssignToUser(info);
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Returns the offers available to the specified user
     *
     * @param user     user's ID
     * @param callback The WebService response callback, returning C1ConnectorGetInAppOffersResponse
     */
    public void getAvailableInAppOffers(String user, String app, final WebServiceCallback<C1ConnectorGetInAppOffersResponse> callback) {
        Call<WrappedC1ConnectorGetInAppOffersResponse> call = cipService.getAvailableInAppOffers(user, app);
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Returns the offers available to the specified user
     *
     * @param user     user's ID
     * @param callback The WebService response callback, returning ApiOffer[]
     */
    public void getOffers(String user, final WebServiceCallback<ApiOffer[]> callback) {
        Call<WrappedC1GetOffersResponse> call = service.offerGet(user);
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Get the user's contractors
     *
     * @param user     User ID
     * @param callback The WebService response callback
     */
    public void getContractors(String user, final WebServiceCallback<C1ConnectorGetContractorsResponse> callback) {
        Call<WrappedC1GetContractorsResponse> call;
        switch (connectorSettings.getSessionMode()) {
            case JWT:
                call = this.service.getContractorsJwt();
                break;
            default:
                call = this.service.getContractors(user);
                break;
        }

        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Update the user's contractors
     *
     * @param user     User ID
     * @param callback The WebService response callback
     */
    public void updateContractor(String user, String contractor, final WebServiceCallback<Void> callback) {
        Call<EmptyResult> call;
        switch (connectorSettings.getSessionMode()) {
            case JWT:
                call = this.service.updateContractorJwt(contractor);
                break;
            default:
                call = this.service.updateContractor(user, contractor);
                break;
        }

        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Delete one of the user's contractors
     *
     * @param user     User ID
     * @param callback The WebService response callback
     */
    public void deleteContractor(String user, String contractor, final WebServiceCallback<Void> callback) {
        Call<EmptyResult> call;
        switch (connectorSettings.getSessionMode()) {
            case JWT:
                call = this.service.deleteContractorJwt(contractor);
                break;
            default:
                call = this.service.deleteContractor(user, contractor);
                break;
        }

        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Delete the user's contractors
     *
     * @param user     User ID
     * @param callback The WebService response callback
     */
    public void deleteContractors(String user, final WebServiceCallback<Void> callback) {
        Call<EmptyResult> call;
        switch (connectorSettings.getSessionMode()) {
            case JWT:
                call = this.service.deleteContractorsJwt();
                break;
            default:
                call = this.service.deleteContractors(user);
                break;
        }

        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Migrate a userToCopy logged-in into another service to a newServiceId with a session expiryDateTime
     *
     * @param userToCopy     user's ID
     * @param newServiceId   session id of newly created service session ID
     * @param callback       The WebService response callback
     */
    public void migrateServiceSession(String userToCopy, String newServiceId,
                                      final WebServiceCallback<C1ConnectorMigrateServiceSessionResponse> callback) {
        Call<WrappedC1MigrateServiceSessionResponse> call = service.migrateServiceSession(userToCopy, newServiceId);
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * Post json data for migration cron job
     * @param content   The json file data
     * @param authId Authentication identifier
     * @param callback The WebService response callback
     */
    public void postMigrationJsonData(String content, String authId, final WebServiceCallback<Void> callback) {
        Call<EmptyResult> call = cipService.migrateJsonData(content, authId);
        commonAsyncTaskFactory.create(call, timeProvider, connectorSettings, context, callback).executeTask();
    }

    /**
     * ALL adds no action_type filter; REALTIME and CAMPAIGN add one.
     */
    public enum ActionType {
        ALL, REALTIME, CAMPAIGN
    }

    /**
     * Says which query key carries the ID passed to getContentRecommendations.
     */
    public enum IdType {
        TRACKING, USER, CMS
    }

}

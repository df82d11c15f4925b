/*
 * Gives an Android app one facade over a backend web service. Each public call reads the stored
 * user id, tracking id or session id from the shared user model, adds store, app, origin and IP
 * values from the settings, and passes the request with the caller's callback to the web service.
 * Many session calls also record a session mode in the settings. getSessionMode reads that mode
 * back, and signOut uses it to choose which remote sessions to end. Billing features go through an
 * offer provider that init creates only when billing is enabled, and through a purchase controller
 * that exists only after initializeInAppPurchases runs.
 */
package com.prirovan.connector.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.prirovan.connector.sdk.controller.InitInAppPurchasesListener;
import com.prirovan.connector.sdk.controller.PurchaseController;
import com.prirovan.connector.sdk.controller.PurchaseResultHandler;
import com.prirovan.connector.sdk.datamodel.ApiOffer;
import com.prirovan.connector.sdk.datamodel.parameter.EntitlementParameterInfo;
import com.prirovan.connector.sdk.datamodel.parameter.ModifyUserOptinParameterInfo;
import com.prirovan.connector.sdk.datamodel.parameter.MultipleUserPropertiesParameterInfo;
import com.prirovan.connector.sdk.datamodel.parameter.UserPropertyParameterInfo;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorFlushEventsResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetContractorsResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetEntitlementsResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetLoginTicketResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetOptInResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetRecommendationResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetServiceTicketResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetUserInfoResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetUserMasterDataResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetUserStateResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorMatchingUserGroupsResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorMigrateServiceSessionResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorPurchaseResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorRefreshStoreProductResponse;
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
import com.prirovan.connector.sdk.exception.PreferencesException;
import com.prirovan.connector.sdk.logging.C1Logger;
import com.prirovan.connector.sdk.logging.ConsoleLoggingTree;
import com.prirovan.connector.sdk.logging.FileLoggingTree;
import com.prirovan.connector.sdk.model.C1ConnectorAppleProviderFactory;
import com.prirovan.connector.sdk.model.C1ConnectorAppleProviderFactoryImpl;
import com.prirovan.connector.sdk.model.C1ConnectorGoogleProviderFactory;
import com.prirovan.connector.sdk.model.C1ConnectorGoogleProviderFactoryImpl;
import com.prirovan.connector.sdk.model.C1ConnectorHttpHeader;
import com.prirovan.connector.sdk.model.C1ConnectorSettings;
import com.prirovan.connector.sdk.model.C1ConnectorUserAgent;
import com.prirovan.connector.sdk.model.ModelContext;
import com.prirovan.connector.sdk.model.PurchaseItem;
import com.prirovan.connector.sdk.model.PurchasedItem;
import com.prirovan.connector.sdk.model.UserModel;
import com.prirovan.connector.sdk.model.entity.EntitlementEntity;
import com.prirovan.connector.sdk.model.entity.ManagerEntity;
import com.prirovan.connector.sdk.model.entity.OptInEntity;
import com.prirovan.connector.sdk.model.entity.TrackEntity;
import com.prirovan.connector.sdk.model.entity.UserMasterEntity;
import com.prirovan.connector.sdk.model.product.C1ConnectorInAppOffer;
import com.prirovan.connector.sdk.model.product.C1ConnectorInAppOfferProvider;
import com.prirovan.connector.sdk.model.product.C1ConnectorProductSyncTrigger;
import com.prirovan.connector.sdk.model.product.C1ConnectorRefreshedInAppOffers;
import com.prirovan.connector.sdk.model.signin.C1ConnectorAppleProvider;
import com.prirovan.connector.sdk.model.signin.C1ConnectorGoogleProvider;
import com.prirovan.connector.sdk.ntp.C1ConnectorTimeProvider;
import com.prirovan.connector.sdk.ntp.C1ConnectorTimeProviderImpl;
import com.prirovan.connector.sdk.remoting.ApiResponseStatus;
import com.prirovan.connector.sdk.remoting.C1ConnectorSessionMode;
import com.prirovan.connector.sdk.remoting.CommonAsyncTaskFactory;
import com.prirovan.connector.sdk.remoting.ErrorHandlingCommonAsyncTaskFactory;
import com.prirovan.connector.sdk.remoting.WebService;
import com.prirovan.connector.sdk.remoting.WebServiceCallback;
import com.prirovan.connector.sdk.remoting.WebServiceDelegateCallback;
import com.prirovan.connector.sdk.tracking.TrackingController;
import com.prirovan.connector.sdk.util.DeviceDataUtil;
import com.prirovan.connector.sdk.web.C1ConnectorServiceSessionMessageHandler;

import kotlin.collections.CollectionsKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import log.AppLog;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.core.content.pm.PackageInfoCompat;

import com.android.billingclient.api.PurchasesResponseListener;

/**
 * All collaborators are built in init, which the constructor calls. The purchase controller is the
 * exception: it stays null until initializeInAppPurchases, and the lifecycle methods check it for
 * null before using it.
 */
public final class C1Connector {

    public static final String TAG = "Connector";
    public static final String OAUTH_FLAVOR = "oauth";

    /**
     * Created by the Apple provider factory during init, with this connector, the web service and
     * the model context.
     */
    private C1ConnectorAppleProvider appleProvider;
    private C1ConnectorSettings connectorSettings;
    /**
     * Created in init by the Google provider factory. getSessionMode and signOut read its
     * identifier token, so it must exist before either runs.
     */
    private C1ConnectorGoogleProvider googleProvider;
    /**
     * Created in init only when billing client features are enabled. Each method that uses it
     * calls checkBillingClientDisabled first, so with billing disabled those calls throw before
     * reaching it.
     */
    private C1ConnectorInAppOfferProvider inAppOfferProvider;
    private Context mContext;
    /**
     * Holds the persistent user model (ids, tickets, tokens) that nearly every request reads its
     * identifiers from.
     */
    private ModelContext mModelContext;
    /**
     * Null until initializeInAppPurchases runs. Billing calls other than the lifecycle hooks
     * expect that method to have been called first.
     */
    private PurchaseController mPurchaseController;
    /**
     * Created in init, with syncing switched by the NTP setting. The three-argument registerUser
     * casts it to the concrete implementation to request an asynchronous sync.
     */
    private C1ConnectorTimeProvider timeProvider;
    /**
     * Receives this connector, the settings and the model context. enqueueTrackingEvent,
     * flushTrackingEvents and trackEvent all delegate to it.
     */
    private TrackingController trackingController;
    /**
     * Obtained from WebService.init with the settings, the model context, the time provider and
     * the task factory. Every remote call in this class goes through it.
     */
    private WebService webService;

    /**
     * Uses the default error-handling task factory and the real Google and Apple provider
     * factories, and runs the full init, including log tree setup and user-agent filling.
     */
    public C1Connector(Context context, C1ConnectorSettings connectorSettings) {
        init(context, connectorSettings, new ErrorHandlingCommonAsyncTaskFactory(), new C1ConnectorGoogleProviderFactoryImpl(), new C1ConnectorAppleProviderFactoryImpl(), false);
    }

    /**
     * Takes injected task and provider factories and passes true as the unit-test flag, so init
     * skips planting log trees and filling the user-agent header.
     */
    private C1Connector(Context context, C1ConnectorSettings connectorSettings, CommonAsyncTaskFactory commonAsyncTaskFactory, C1ConnectorGoogleProviderFactory googleProviderFactory, C1ConnectorAppleProviderFactory appleProviderFactory) {
        init(context, connectorSettings, commonAsyncTaskFactory, googleProviderFactory, appleProviderFactory, true);
    }

    /**
     * Creates a non-permanent session by passing Boolean.FALSE. The next overload then supplies
     * the login ticket stored in the user model.
     */
    public void createGlobalSession(String userLogin, String password, WebServiceCallback<C1ConnectorSessionResponse> webServiceCallback) throws PreferencesException {
        createGlobalSession(userLogin, password, Boolean.FALSE, webServiceCallback);
    }

    /**
     * Passes a null login ticket to the five-argument overload, which marks the session mode
     * EXTERNAL.
     */
    public void createServiceSSOSession(String userLogin, String password, String serviceId, WebServiceCallback<C1ConnectorSSOSessionResponse> webServiceCallback) throws PreferencesException {
        createServiceSSOSession(userLogin, password, null, serviceId, webServiceCallback);
    }

    /**
     * Always replaces the stored device id with a fresh random UUID. init, by contrast, generates
     * an id only when none is stored, and may derive it from device data.
     */
    public void generateDeviceId() {
        generateDeviceId(true);
    }

    /**
     * Sends only the stored tracking id, without the store id or the validity and filter values
     * that the four-argument overload wraps in an EntitlementParameterInfo.
     */
    public void getEntitlementsForTrackingId(WebServiceCallback<C1ConnectorGetEntitlementsResponse> webServiceCallback) {
        C1Logger.verbose("[getUserEntitlementsForTrackingId] start");
        webService.getEntitlementsByTrackingId(getUserModel().getTrackingId(), webServiceCallback);
    }

    /**
     * Passes null for validFrom, validTo and filter. The request still carries the store id inside
     * an EntitlementParameterInfo, but has no date range and no filter.
     */
    public void getEntitlementsForUser(WebServiceCallback<C1ConnectorGetEntitlementsResponse> webServiceCallback) {
        C1Logger.verbose("[getUserEntitlementsForUser] start");
        getEntitlementsForUser(null, null, null, webServiceCallback);
    }

    /**
     * A null attribute makes TextUtils.isEmpty true, so the overload takes the attribute-less web
     * call.
     */
    public void getUserAccountState(WebServiceCallback<C1ConnectorGetUserStateResponse> webServiceCallback) throws PreferencesException {
        getUserAccountState(null, webServiceCallback);
    }

    /**
     * Posts the string unchanged under uid. The JSONObject overload serializes first and then
     * makes the same web call.
     */
    public void migrateJsonData(String uid, String purchasesJsonString, WebServiceCallback<Void> webServiceCallback) {
        webService.postMigrationJsonData(uid, purchasesJsonString, webServiceCallback);
    }

    /**
     * Synchronous query through the purchase controller. Throws IllegalStateException when billing
     * features are disabled.
     */
    @Deprecated
    public List<Purchase> querySubscriptions() {
        checkBillingClientDisabled();
        return mPurchaseController.querySubscriptions();
    }

    /**
     * Passes a null client id to the three-argument overload.
     */
    public void registerDeviceForService(String notificationToken, WebServiceCallback<C1ConnectorTrackingIdResponse> webServiceCallback) throws PreferencesException {
        registerDeviceForService(notificationToken, null, webServiceCallback);
    }

    /**
     * Passes a null currency code. The user-id fallback in the six-argument overload still
     * applies.
     */
    public void registerPurchase(String productId, String purchaseToken, String orderId, String price, WebServiceCallback<C1ConnectorPurchaseResponse> webServiceCallback) throws PreferencesException {
        registerPurchase(productId, purchaseToken, orderId, price, null, webServiceCallback);
    }

    /**
     * Sends auto-activation TRUE to the service, but calls the web service directly. Unlike the
     * nine-argument overload, it never triggers activateUserGlobally afterwards and sends no
     * reference id, reference timestamp or origin.
     */
    public void registerUser(String username, String password, WebServiceCallback<C1ConnectorRegisterUserResponse> webServiceCallback) {
        C1Logger.verbose("[registerUser] start");

        webService.registerUser(null, username, null, password, getTrackingId(), connectorSettings.getIp(), null, null, null, Boolean.TRUE, webServiceCallback);
    }

    /**
     * Ends the global session whose id is stored in the user model. The mode is set to INTERNAL
     * right after the web call returns, without depending on the callback's outcome.
     */
    public void terminateGlobalSession(WebServiceCallback<Void> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[terminateGlobalSession] start");
        webService.terminateGlobalSession(getUserModel().getSessionId(), webServiceCallback);
        setC1ConnectorSessionMode(C1ConnectorSessionMode.INTERNAL);
    }

    /**
     * Passes a null field name to the three-argument overload.
     */
    public void updateUserAccountState(ManagerEntity.UserState userState, WebServiceCallback<C1ConnectorUpdateUserAccountStateResponse> webServiceCallback) throws PreferencesException {
        updateUserAccountState(userState, null, webServiceCallback);
    }

    /**
     * Sends a null old password to the three-argument overload.
     */
    public void updateUserLoginPassword(String newPassword, WebServiceCallback<Void> webServiceCallback) throws PreferencesException {
        updateUserLoginPassword(null, newPassword, webServiceCallback);
    }

    /**
     * Validates the stored session id and then marks the mode INTERNAL, without waiting for the
     * callback.
     */
    public void validateGlobalSession(WebServiceCallback<C1ConnectorSessionResponse> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[validateGlobalSession] start");
        webService.validateGlobalSession(getUserModel().getSessionId(), webServiceCallback);
        setC1ConnectorSessionMode(C1ConnectorSessionMode.INTERNAL);
    }

    /**
     * With random true, stores a new UUID string. With false, asks DeviceDataUtil for an id
     * derived from the context. Either way the value overwrites any previous device id in the user
     * model.
     */
    private void generateDeviceId(boolean random) {
        mModelContext.getUserModel().setDeviceId(random ? UUID.randomUUID().toString() : DeviceDataUtil.generateDeviceId(mContext));
    }

    /**
     * Reads the login ticket currently in the user model, which is what setLoginTicket writes. The
     * value can be null if nothing has stored one.
     */
    public void createGlobalSession(String userLogin, String password, Boolean isPermanent, WebServiceCallback<C1ConnectorSessionResponse> webServiceCallback) throws PreferencesException {
        createGlobalSession(userLogin, password, isPermanent, getLoginTicket(), webServiceCallback);
    }

    /**
     * Marks the mode EXTERNAL, so a later signOut ends SSO sessions instead of internal ones.
     */
    public void createServiceSSOSession(String userLogin, String password, String loginTicket, String serviceId, WebServiceCallback<C1ConnectorSSOSessionResponse> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[createServiceSSOSession] start");
        webService.createServiceSSOSession(userLogin, password, loginTicket, serviceId, getTrackingId(), connectorSettings.getOrigin(), connectorSettings.getIp(), webServiceCallback);
        setC1ConnectorSessionMode(C1ConnectorSessionMode.EXTERNAL);
    }

    /**
     * Picks the web call by the attribute. Null and "" both take the two-argument call, while any
     * non-empty value such as "status" is sent along with the user id.
     */
    public void getUserAccountState(String userAttribute, WebServiceCallback<C1ConnectorGetUserStateResponse> webServiceCallback) throws PreferencesException {
        if (!TextUtils.isEmpty(userAttribute)) {
            webService.getUserAccountState(getUserModel().getUserId(), userAttribute, webServiceCallback);
        } else {
            webService.getUserAccountState(getUserModel().getUserId(), webServiceCallback);
        }
    }

    /**
     * Serializes the object with toString before posting, so key order and formatting follow
     * JSONObject's output.
     */
    public void migrateJsonData(String uid, JSONObject jsonData, WebServiceCallback<Void> webServiceCallback) {
        webService.postMigrationJsonData(uid, jsonData.toString(), webServiceCallback);
    }

    /**
     * Builds the device payload in DeviceDataUtil from the context, settings, user model, push
     * token and client id. initializeInAppPurchases depends on this call when no tracking id is
     * stored yet.
     */
    public void registerDeviceForService(String notificationToken, String clientId, WebServiceCallback<C1ConnectorTrackingIdResponse> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[registerDeviceForService] start");
        webService.registerDeviceForService(DeviceDataUtil.getDeviceParameterInfo(mContext, connectorSettings, getUserModel(), notificationToken, clientId), webServiceCallback);
    }

    /**
     * Besides the purchase data, sends the user id, the tracking id, and the store and app ids
     * from the settings.
     */
    public void registerPurchase(String productId, String purchaseToken, String orderId, String price, String currencyCode, WebServiceCallback<C1ConnectorPurchaseResponse> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[registerPurchase] start");
        String storedUserId = getUserModel().getUserId();
        // When the model holds no user id, falls back to the id saved in the private purchases
        // preferences. If that is missing too, the empty string default is sent.
        if (TextUtils.isEmpty(storedUserId)) {
            storedUserId = mContext.getSharedPreferences("com.prirovan.connector.sdk.purchases", Context.MODE_PRIVATE).getString("purchase_user_id", "");
        }
        webService.registerPurchase(storedUserId, getTrackingId(), connectorSettings.getStoreId(), connectorSettings.getAppId(), productId, purchaseToken, orderId, price, currencyCode, webServiceCallback);
    }

    /**
     * Sends the state for the stored user id. fieldName may be null, as the two-argument overload
     * and activateUserGlobally pass.
     */
    public void updateUserAccountState(ManagerEntity.UserState userState, String fieldName, WebServiceCallback<C1ConnectorUpdateUserAccountStateResponse> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[updateUserAccountState] start");
        webService.updateUserAccountState(getUserModel().getUserId(), userState, fieldName, webServiceCallback);
    }

    /**
     * oldPassword may be null, as the two-argument overload sends it.
     */
    public void updateUserLoginPassword(String oldPassword, String newPassword, WebServiceCallback<Void> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[updateUserLoginPassword] start");
        webService.updateUserLoginPassword(getUserModel().getUserId(), oldPassword, newPassword, webServiceCallback);
    }

    /**
     * All createGlobalSession overloads end here. The web call gets the ticket first, then the
     * credentials, tracking id, origin, IP and permanence flag, and afterwards the mode becomes
     * INTERNAL.
     */
    public void createGlobalSession(String userLogin, String password, Boolean isPermanent, String loginTicket, WebServiceCallback<C1ConnectorSessionResponse> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[createGlobalSession] start");
        webService.createGlobalSession(loginTicket, userLogin, password, getTrackingId(), connectorSettings.getOrigin(), connectorSettings.getIp(), isPermanent, webServiceCallback);
        setC1ConnectorSessionMode(C1ConnectorSessionMode.INTERNAL);
    }

    /**
     * validFrom and validTo are boxed Longs, so null is accepted. The store id always goes into
     * the parameter object.
     */
    public void getEntitlementsForTrackingId(Long validFrom, Long validTo, String[] filter, WebServiceCallback<C1ConnectorGetEntitlementsResponse> webServiceCallback) {
        C1Logger.verbose("[getUserEntitlementsForTrackingId] start");
        EntitlementParameterInfo entitlementParameterInfo = new EntitlementParameterInfo(connectorSettings.getStoreId(), validFrom, validTo, filter);
        webService.getEntitlementsByTrackingId(getUserModel().getTrackingId(), entitlementParameterInfo, webServiceCallback);
    }

    /**
     * Same parameter object as the tracking-id variant, but keyed by the stored user id. The
     * one-argument overload calls this with all three values null.
     */
    public void getEntitlementsForUser(Long validFrom, Long validTo, String[] filter, WebServiceCallback<C1ConnectorGetEntitlementsResponse> webServiceCallback) {
        C1Logger.verbose("[getUserEntitlementsForUser] start");
        EntitlementParameterInfo entitlementParameterInfo = new EntitlementParameterInfo(connectorSettings.getStoreId(), validFrom, validTo, filter);
        webService.getEntitlements(getUserModel().getUserId(), entitlementParameterInfo, webServiceCallback);
    }

    /**
     * Asynchronous counterpart of the deprecated query. Results arrive through the given listener.
     */
    public void querySubscriptions(PurchasesResponseListener webViewBridge) {
        checkBillingClientDisabled();
        mPurchaseController.querySubscriptions(webViewBridge);
    }

    /**
     * Makes sure the time provider is synchronized, then registers with its current time. onFinish
     * runs whatever the success flag is, so a failed sync still registers, using whatever time the
     * provider returns.
     */
    public void registerUser(final String userName, String password, final Boolean autoActivate, final WebServiceCallback<C1ConnectorRegisterUserResponse> webServiceCallback) throws PreferencesException {
        ((C1ConnectorTimeProviderImpl) timeProvider).synchronizeTimeIfNeededAsync(new C1ConnectorTimeProvider.TimeSyncCallback() {
            @Override
            public void onFinish(boolean success, Date result) {
                // The millisecond value from the time provider fills the referenceTimestamp
                // parameter. The referenceId argument is passed as null.
                Long referenceId = timeProvider.getTime().getTime();
                try {
                    registerUser(null, userName, null, password, null, referenceId, null, autoActivate, webServiceCallback);
                } catch (PreferencesException e) {
                    // A PreferencesException thrown inside the async callback is printed here and
                    // not passed to the caller's callback.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Wraps the caller's callback. When autoActivate is true, a successful registration first
     * starts activateUserGlobally and then calls the caller's onSuccess. Cancel and failure pass
     * straight through.
     */
    public void registerUser(String externalId, String username, String alias, String password, String referenceId, Long referenceTimestamp, String originId, final Boolean autoActivate, final WebServiceCallback<C1ConnectorRegisterUserResponse> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[registerUser] start");
        webService.registerUser(externalId, username, alias, password, getTrackingId(), connectorSettings.getIp(), referenceId, referenceTimestamp, originId, autoActivate, new WebServiceCallback<C1ConnectorRegisterUserResponse>() {
            @Override
            public void onSuccess(ApiResponseStatus status, C1ConnectorRegisterUserResponse response) {
                if (autoActivate) {
                    // activateUserGlobally only starts the update request. The caller's onSuccess
                    // on the next line runs right away, without waiting for activation.
                    C1Connector.this.activateUserGlobally();
                }
                webServiceCallback.onSuccess(status, response);
            }

            @Override
            public void onCancel() {
                webServiceCallback.onCancel();
            }

            @Override
            public void onFailure(Exception e) {
                webServiceCallback.onFailure(e);
            }
        });
    }

    /**
     * Compares the given token with the stored session id. An equal token ends the local session
     * and sets INTERNAL. Any other token, or no stored session, ends a remote session and leaves
     * the mode alone. For example, stored "a" and given "b" terminates "b" remotely.
     */
    public void terminateGlobalSession(String globalSessionToken, WebServiceCallback<Void> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[terminateGlobalSession] start");
        String localSessionId = getUserModel().getSessionId();
        if (localSessionId == null || !localSessionId.equals(globalSessionToken)) {
            webService.terminateRemoteGlobalSession(globalSessionToken, webServiceCallback);
            return;
        }
        terminateGlobalSession(webServiceCallback);
    }

    /**
     * Always validates the given token remotely. The mode switches to INTERNAL only when the token
     * equals the stored session id.
     */
    public void validateGlobalSession(String globalSessionToken, WebServiceCallback<C1ConnectorSessionResponse> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[validateGlobalSession] start");
        webService.validateGlobalSession(globalSessionToken, webServiceCallback);
        String localSessionId = getUserModel().getSessionId();
        if (localSessionId != null && localSessionId.equals(globalSessionToken)) {
            setC1ConnectorSessionMode(C1ConnectorSessionMode.INTERNAL);
        }
    }

    /**
     * Assigns the purchase controller's purchases to the user id read from the user model.
     * Requires billing features and an initialized purchase controller.
     */
    @Deprecated
    public void registerUser(String userId) {
        checkBillingClientDisabled();
        C1Logger.verbose("[registerUser] start");
        mPurchaseController.assignPurchasesToUser(getUserModel().getUserId());
    }

    /**
     * Sends ACTIVATE for the stored user with null for both the field name and the callback. A
     * PreferencesException is only printed.
     */
    private void activateUserGlobally() {
        C1Logger.verbose("[activateUserGlobally] start");
        try {
            updateUserAccountState(ManagerEntity.UserState.ACTIVATE, null, null);
        } catch (PreferencesException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called first by the billing methods. Throws IllegalStateException when the settings disable
     * billing features, so those methods never reach the offer provider, which init did not create
     * in that case.
     */
    private void checkBillingClientDisabled() {
        if (connectorSettings.isDisableBillingClientFeatures()) {
            throw new IllegalStateException("Method is unavailable when disableBillingClientFeatures Setting is enabled");
        }
    }

    /**
     * First stage of signOut's teardown. With a stored global session, INTERNAL mode terminates
     * it, EXTERNAL ends the SSO session with the same token, and any other mode from
     * getSessionMode moves on to the service-session check. Without a global session it goes
     * straight to checkServiceSession.
     */
    private void checkGlobalSession(String serviceId, WebServiceCallback<Void> webServiceCallback) {
        if (exists(getGlobalSessionToken())) {
            try {
                if (getSessionMode() == C1ConnectorSessionMode.INTERNAL) {
                    terminateGlobalSession(webServiceCallback);
                } else if (getSessionMode() == C1ConnectorSessionMode.EXTERNAL) {
                    terminateGlobalSSOSession(getGlobalSessionToken(), webServiceCallback);
                } else {
                    checkServiceSession(serviceId, webServiceCallback);
                }
                // Returning here keeps the fallback checkServiceSession call below from running a
                // second time.
                return;
            } catch (PreferencesException e) {
                e.printStackTrace();
                webServiceCallback.onFailure(e);
                return;
            }
        }
        checkServiceSession(serviceId, webServiceCallback);
    }

    /**
     * Ends a stored service session by mode. INTERNAL goes through terminateServiceSession,
     * EXTERNAL passes the stored service session id to the SSO variant, and other modes report OK
     * at once. With no stored service session it also reports OK.
     */
    private void checkServiceSession(String serviceId, WebServiceCallback<Void> webServiceCallback) {
        if (exists(getUserModel().getSessionServiceId())) {
            try {
                if (getSessionMode() == C1ConnectorSessionMode.INTERNAL) {
                    terminateServiceSession(serviceId, webServiceCallback);
                } else if (getSessionMode() == C1ConnectorSessionMode.EXTERNAL) {
                    terminateServiceSSOSession(serviceId, getUserModel().getSessionServiceId(), webServiceCallback);
                } else {
                    webServiceCallback.onSuccess(ApiResponseStatus.OK, null);
                }
                return;
            } catch (PreferencesException e) {
                e.printStackTrace();
                webServiceCallback.onFailure(e);
                return;
            }
        }
        webServiceCallback.onSuccess(ApiResponseStatus.OK, null);
    }

    /**
     * Treats null and "" alike as absent.
     */
    private boolean exists(String field) {
        return !TextUtils.isEmpty(field);
    }

    /**
     * Order matters here. The settings get the context before ModelContext and WebService are
     * built from them, and the time provider exists before the web service that receives it. The
     * device id is generated last, once the user model is available.
     */
    private void init(Context context, C1ConnectorSettings connectorSettings, CommonAsyncTaskFactory commonAsyncTaskFactory, C1ConnectorGoogleProviderFactory googleProviderFactory, C1ConnectorAppleProviderFactory appleProviderFactory, boolean isUnitTest) {
        mContext = context;
        this.connectorSettings = connectorSettings;
        connectorSettings.setContext(context);
        mModelContext = new ModelContext(mContext, connectorSettings);
        timeProvider = new C1ConnectorTimeProviderImpl(mContext);
        // Time syncing follows the NTP setting. When it is off, the provider is told not to sync.
        timeProvider.setShouldSyncTime(connectorSettings.isNtpTimeSyncEnabled());
        webService = WebService.init(context, connectorSettings, mModelContext, timeProvider, commonAsyncTaskFactory);
        trackingController = new TrackingController(this, connectorSettings, mModelContext);
        // The unit-test constructor skips both steps, leaving log trees and the user-agent header
        // untouched.
        if (!isUnitTest) {
            initLogging(context, connectorSettings);
            initAnalyticsHeader(context, connectorSettings);
        }
        // With billing disabled, the offer provider stays null. checkBillingClientDisabled then
        // guards every method that would use it.
        if (!connectorSettings.isDisableBillingClientFeatures()) {
            inAppOfferProvider = new C1ConnectorInAppOfferProvider(context, webService, connectorSettings);
        }
        // With the security header enabled and the client key or secret failing validation,
        // construction fails with a RuntimeException carrying the SECURITY_API message, before the
        // sign-in providers are created.
        if (connectorSettings.isNetworkSecurityHeaderEnabled() && !isNetworkSecurityValid()) {
            throw new RuntimeException(PreferencesException.Occasion.SECURITY_API.getValue());
        }
        googleProvider = googleProviderFactory.create(context, this, webService, mModelContext);
        appleProvider = appleProviderFactory.create(context, this, webService, mModelContext);
        // Generates an id only when none is stored. The setting chooses a random UUID or an id
        // derived from the device.
        if (TextUtils.isEmpty(mModelContext.getUserModel().getDeviceId())) {
            generateDeviceId(connectorSettings.isRandomizeDeviceIdOnFirstLaunch());
        }
    }

    /**
     * Fills user-agent fields still set to USE_SDK_PROVIDED_VALUE with values from the package and
     * device. Each field is compared by identity with that constant, so any value the app set
     * itself is left as is.
     */
    private void initAnalyticsHeader(Context context, C1ConnectorSettings connectorSettings) {
        C1ConnectorHttpHeader header = connectorSettings.getHttpHeader();
        if (header == null) {
            return;
        }
        if (header.isUserAgentEnabled() && header.getUserAgent() != null) {
            String versionName = null;
            String versionCode = null;
            String packageName = context.getPackageName();
            // If the package lookup fails, the error is logged and versionName and versionCode
            // stay null, so sentinel version fields are replaced with null.
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 1);
                versionName = packageInfo.versionName;
                // The long version code is narrowed to int and then turned into a string. For
                // example, 42 becomes "42".
                versionCode = String.valueOf((int) PackageInfoCompat.getLongVersionCode(packageInfo));
            } catch (Exception e) {
                C1Logger.error("[initAnalyticsHeader] Error: " + e.getMessage());
                e.printStackTrace();
            }
            if (header.getUserAgent().getAppName() == C1ConnectorUserAgent.USE_SDK_PROVIDED_VALUE) {
                header.getUserAgent().setAppName(packageName);
            }
            if (header.getUserAgent().getAppVersion() == C1ConnectorUserAgent.USE_SDK_PROVIDED_VALUE) {
                header.getUserAgent().setAppVersion(versionName);
            }
            if (header.getUserAgent().getAppBuild() == C1ConnectorUserAgent.USE_SDK_PROVIDED_VALUE) {
                header.getUserAgent().setAppBuild(versionCode);
            }
            if (header.getUserAgent().getPlatform() == C1ConnectorUserAgent.USE_SDK_PROVIDED_VALUE) {
                // Builds the platform from the OS release, for example "Android 13".
                header.getUserAgent().setPlatform("Android " + Build.VERSION.RELEASE);
            }
            if (header.getUserAgent().getSdkVersion() == C1ConnectorUserAgent.USE_SDK_PROVIDED_VALUE) {
                // The SDK version comes from the fixed string in the code, not from the package.
                header.getUserAgent().setSdkVersion("6.3.0");
            }
            if (header.getUserAgent().getLocale() == C1ConnectorUserAgent.USE_SDK_PROVIDED_VALUE) {
                // Uses the configuration's primary locale in toString form, such as "en_US".
                String locale = context.getResources().getConfiguration().locale.toString();
                header.getUserAgent().setLocale(locale);
            }
        }
    }

    /**
     * Removes console and file logging trees equal to the new ones before planting fresh ones. A
     * tree is removed only when a planted tree is equal to it under equals.
     */
    private void initLogging(Context context, C1ConnectorSettings connectorSettings) {
        ConsoleLoggingTree prodTree = new ConsoleLoggingTree(connectorSettings.getC1LogSettings());
        FileLoggingTree devTree = new FileLoggingTree(context, connectorSettings.getC1LogSettings());
        ArrayList trees = AppLog.trees;
        List forest;
        synchronized (trees) {
            // Takes an unmodifiable snapshot of the planted trees while holding the lock on the
            // shared list, so contains runs on the copy.
            forest = Collections.unmodifiableList(CollectionsKt.toList(trees));
        }
        if (forest.contains(prodTree)) {
            AppLog.removeTree(prodTree);
        }
        List forest2;
        synchronized (trees) {
            // Takes a second snapshot, because removing the console tree may have changed the
            // list.
            forest2 = Collections.unmodifiableList(CollectionsKt.toList(trees));
        }
        if (forest2.contains(devTree)) {
            AppLog.removeTree(devTree);
        }
        AppLog.logger.plant(prodTree);
        AppLog.logger.plant(devTree);
        // A log session is started only when logging is enabled in the settings.
        if (connectorSettings.getC1LogSettings().isEnabled()) {
            connectorSettings.getC1LogSettings().startSession(context);
        }
    }

    /**
     * Requires both the client key and the client secret to pass PreferencesException.isValid.
     */
    private boolean isNetworkSecurityValid() {
        return PreferencesException.isValid("API Key", this.connectorSettings.getClientKey()) && PreferencesException.isValid("Secret", this.connectorSettings.getClientSecret());
    }

    /**
     * Stores the mode in the settings. getSessionMode returns it only while a global or service
     * session token exists and no Google or JWT token takes precedence.
     */
    private void setC1ConnectorSessionMode(C1ConnectorSessionMode C1ConnectorSessionMode) {
        connectorSettings.setSessionMode(C1ConnectorSessionMode);
    }

    /**
     * User property calls are scoped by the stored user id and the store id from the settings.
     */
    public void addMultipleUserProperties(MultipleUserPropertiesParameterInfo multipleUserPropertiesParameterInfo, WebServiceCallback<C1UserPropertyResponse[]> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[addMultipleUserProperties] start");
        webService.addMultipleUserProperties(getUserModel().getUserId(), connectorSettings.getStoreId(), multipleUserPropertiesParameterInfo, webServiceCallback);
    }

    public void addUserProperty(String name, String value, WebServiceCallback<C1UserPropertyResponse> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[addUserProperty] start");
        webService.addUserProperty(getUserModel().getUserId(), connectorSettings.getStoreId(), new UserPropertyParameterInfo(name, value), webServiceCallback);
    }

    /**
     * Same property payload as addUserProperty, but keyed by the stored tracking id instead of the
     * user id.
     */
    public void addUserPropertyToTrackingId(String name, String value, WebServiceCallback<Void> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[addUserPropertyToTrackingId] start");
        webService.addUserPropertyToTrackingId(getUserModel().getTrackingId(), connectorSettings.getStoreId(), new UserPropertyParameterInfo(name, value), webServiceCallback);
    }

    /**
     * Sends the stored user id with the store and app ids from the settings, the shared secret and
     * the caller's second id.
     */
    public void assignPurchasesToUser(String sharedSecret, CharSequence notRegisteredUserId, WebServiceCallback<C1ConnectorPurchaseResponse> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[assignPurchasesToUser] start");
        webService.assignPurchasesToUser(getUserModel().getUserId(), connectorSettings.getStoreId(), connectorSettings.getAppId(), sharedSecret, notRegisteredUserId, webServiceCallback);
    }

    /**
     * Empties the token rather than deleting it, and exists treats "" as absent. If a global
     * session token is still stored, getSessionMode then returns the UNDEFINED mode from the
     * settings.
     */
    public void clearJSONWebToken() {
        getUserModel().setJwt("");
        setC1ConnectorSessionMode(C1ConnectorSessionMode.UNDEFINED);
    }

    /**
     * Throws IllegalStateException when billing is disabled, before reaching the purchase
     * controller.
     */
    public void clearUser() throws IllegalStateException {
        checkBillingClientDisabled();
        C1Logger.verbose("[clearUser] start");
        mPurchaseController.clearUser();
    }

    /**
     * Enables DOM storage and JavaScript, installs a plain WebViewClient so navigation stays
     * inside the view, and exposes a fresh message handler to page scripts under the handler's
     * interface name.
     */
    public void configureWebViewWithServiceSessionMessageHandler(WebView webView, WebServiceCallback<C1ConnectorSessionResponse> webServiceCallback) {
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        C1ConnectorServiceSessionMessageHandler handler = new C1ConnectorServiceSessionMessageHandler(this, webServiceCallback);
        webView.addJavascriptInterface(handler, C1ConnectorServiceSessionMessageHandler.INTERFACE_NAME);
    }

    /**
     * Chains four requests, each started only from the previous one's onSuccess: login ticket,
     * global session, service ticket for serviceId, then service session. The mode is set to
     * INTERNAL before the first request, and failures or cancels along the chain are logged.
     */
    public void createCompleteSession(final String userLogin, final String password, final String serviceId, final boolean isPermanent, WebServiceCallback<Void> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[createCompleteSession] start");
        setC1ConnectorSessionMode(C1ConnectorSessionMode.INTERNAL);
        createLoginTicket(new WebServiceCallback<C1ConnectorGetLoginTicketResponse>() {
            @Override
            public void onSuccess(ApiResponseStatus status, C1ConnectorGetLoginTicketResponse response) {
                try {
                    // Uses the overload that reads the login ticket from the user model, not from
                    // the ticket response.
                    createGlobalSession(userLogin, password, Boolean.valueOf(isPermanent), new WebServiceCallback<C1ConnectorSessionResponse>() {
                        @Override
                        public void onSuccess(ApiResponseStatus status2, C1ConnectorSessionResponse response2) {
                            try {
                                createServiceTicket(serviceId, new WebServiceCallback<C1ConnectorGetServiceTicketResponse>() {
                                    @Override
                                    public void onSuccess(ApiResponseStatus status3, C1ConnectorGetServiceTicketResponse response3) {
                                        try {
                                            // createServiceSession reads the service ticket stored
                                            // in the user model, not the one in response3.
                                            createServiceSession(serviceId, new WebServiceCallback<C1ConnectorSessionResponse>() {
                                                @Override
                                                public void onSuccess(ApiResponseStatus status4, C1ConnectorSessionResponse response4) {
                                                    C1Logger.verbose("created service session");
                                                }

                                                @Override
                                                public void onFailure(Exception e) {
                                                    C1Logger.error("service session failure");
                                                }

                                                @Override
                                                public void onCancel() {
                                                    C1Logger.error("service session cancel");
                                                }
                                            });
                                        } catch (PreferencesException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Exception e) {
                                        C1Logger.error("session ticket failure");
                                    }

                                    @Override
                                    public void onCancel() {
                                        C1Logger.error("session ticket cancel");
                                    }
                                });
                            } catch (PreferencesException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            C1Logger.error(e.getMessage());
                        }

                        @Override
                        public void onCancel() {
                            C1Logger.error("session cancel");
                        }
                    });
                } catch (PreferencesException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Marks the mode EXTERNAL after the request, so signOut later takes the SSO termination paths.
     */
    public void createGlobalSSOSession(String userLogin, String password, WebServiceCallback<C1ConnectorSSOSessionResponse> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[createGlobalSSOSession] start");
        webService.createGlobalSSOSession(userLogin, password, getTrackingId(), connectorSettings.getOrigin(), connectorSettings.getIp(), webServiceCallback);
        setC1ConnectorSessionMode(C1ConnectorSessionMode.EXTERNAL);
    }

    /**
     * Sets INTERNAL mode right after the request.
     */
    public void createLoginTicket(WebServiceCallback<C1ConnectorGetLoginTicketResponse> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[createLoginTicket] start");
        webService.createLoginTicket(webServiceCallback);
        setC1ConnectorSessionMode(C1ConnectorSessionMode.INTERNAL);
    }

    /**
     * Sends the service ticket stored in the user model, which setServiceTicket writes, and then
     * marks INTERNAL.
     */
    public void createServiceSession(String serviceId, WebServiceCallback<C1ConnectorSessionResponse> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[createServiceSession] start");
        webService.createServiceSession(serviceId, getUserModel().getServiceTicket(), getTrackingId(), connectorSettings.getOrigin(), connectorSettings.getIp(), webServiceCallback);
        setC1ConnectorSessionMode(C1ConnectorSessionMode.INTERNAL);
    }

    /**
     * Returns the same handler type that configureWebViewWithServiceSessionMessageHandler
     * installs, but leaves setting up any WebView to the caller.
     */
    public C1ConnectorServiceSessionMessageHandler createServiceSessionJavaScriptBridge(WebServiceCallback<C1ConnectorSessionResponse> webServiceCallback) {
        return new C1ConnectorServiceSessionMessageHandler(this, webServiceCallback);
    }

    /**
     * The ticket request is based on the stored global session id, so a global session must exist
     * first.
     */
    public void createServiceTicket(String serviceId, WebServiceCallback<C1ConnectorGetServiceTicketResponse> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[createServiceTicket] start");
        webService.createServiceTicket(getUserModel().getSessionId(), serviceId, getTrackingId(), connectorSettings.getOrigin(), connectorSettings.getIp(), webServiceCallback);
        setC1ConnectorSessionMode(C1ConnectorSessionMode.INTERNAL);
    }

    /**
     * The web call takes pageInfo before pagePdf, the reverse of this method's parameter order.
     */
    public void createUserBookmark(String pagePdf, String pageInfo, WebServiceCallback<Void> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[createUserBookmark] start");
        webService.createUserBookmark(getUserModel().getUserId(), connectorSettings.getStoreId(), pageInfo, pagePdf, webServiceCallback);
    }

    /**
     * Delegates the wipe of stored data to the model context.
     */
    public void deleteConnectorStorage() {
        this.mModelContext.deleteAll();
    }

    /**
     * Removes one contractor by id for the stored user.
     */
    public void deleteContractor(String contractorId, WebServiceCallback<Void> webServiceCallback) {
        webService.deleteContractor(getUserModel().getUserId(), contractorId, webServiceCallback);
    }

    /**
     * Removes all contractors of the stored user.
     */
    public void deleteContractors(WebServiceCallback<Void> webServiceCallback) {
        webService.deleteContractors(getUserModel().getUserId(), webServiceCallback);
    }

    /**
     * Deletes the account of the stored user id. Local data is left to deleteConnectorStorage or
     * signOut.
     */
    public void deleteUser(WebServiceCallback<Void> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[deleteUser] start");
        webService.deleteUser(getUserModel().getUserId(), webServiceCallback);
    }

    /**
     * Same swapped pageInfo and pagePdf order as createUserBookmark.
     */
    public void deleteUserBookmark(String pagePdf, String pageInfo, WebServiceCallback<Void> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[deleteUserBookmark] start");
        webService.deleteUserBookmark(getUserModel().getUserId(), connectorSettings.getStoreId(), pageInfo, pagePdf, webServiceCallback);
    }

    /**
     * Removes a single master-data entry for the stored user.
     */
    public void deleteUserMasterdataValue(UserMasterEntity.Data data, WebServiceCallback<Void> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[deleteUserMasterdataValue] start");
        webService.deleteUserMasterdataValue(getUserModel().getUserId(), data, webServiceCallback);
    }

    /**
     * Removes the named property in the current store for the stored user.
     */
    public void deleteUserProperty(String name, WebServiceCallback<Void> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[deleteUserProperty] start");
        webService.deleteUserProperty(getUserModel().getUserId(), connectorSettings.getStoreId(), name, webServiceCallback);
    }

    /**
     * Validates the credentials only when enabling, so disabling always succeeds. Unlike init,
     * which throws a RuntimeException, this throws the checked PreferencesException with the
     * SECURITY_API occasion.
     */
    public void enableNetworkSecurityHeader(boolean isEnabled) throws PreferencesException {
        if (isEnabled && !isNetworkSecurityValid()) {
            throw new PreferencesException(PreferencesException.Occasion.SECURITY_API);
        }
        connectorSettings.setEnableNetworkSecurityHeader(isEnabled);
    }

    public void enqueueTrackingEvent(String key, TrackEntity.Event[] events, WebServiceCallback<C1ConnectorFlushEventsResponse> webServiceCallback) throws PreferencesException {
        // Queuing and sending are left to the tracking controller.
        trackingController.enqueueTrackingEvent(key, events, webServiceCallback);
    }

    public void flushTrackingEvents(String key, WebServiceCallback<C1ConnectorFlushEventsResponse> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[flushTrackingEvents] start");
        trackingController.flushTrackingEvents(key, webServiceCallback);
    }

    /**
     * Asks the service for a new tracking id with no local inputs. setTrackingId stores a value in
     * the user model.
     */
    public void generateTrackingId(WebServiceCallback<C1ConnectorTrackingIdResponse> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[generateTrackingId] start");
        webService.generateTrackingId(webServiceCallback);
    }

    public void getAllUserProperties(WebServiceCallback<C1UserPropertyResponse[]> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[getAllUserProperties] start");
        webService.getAllUserProperties(getUserModel().getUserId(), connectorSettings.getStoreId(), webServiceCallback);
    }

    public C1ConnectorAppleProvider getC1ConnectorAppleProvider() {
        return this.appleProvider;
    }

    public C1ConnectorGoogleProvider getC1ConnectorGoogleProvider() {
        return this.googleProvider;
    }

    /**
     * Passes the id and its IdType straight through, without reading any stored identifier.
     */
    public void getContentRecommendations(String id, String contentId, WebService.IdType idType, WebServiceCallback<C1ConnectorGetRecommendationResponse> webServiceCallback) {
        C1Logger.verbose("[getContentRecommendations] start");
        this.webService.getContentRecommendations(id, contentId, idType, webServiceCallback);
    }

    public void getContractors(WebServiceCallback<C1ConnectorGetContractorsResponse> webServiceCallback) {
        this.webService.getContractors(getUserModel().getUserId(), webServiceCallback);
    }

    /**
     * The global session token is the session id kept in the user model.
     */
    public String getGlobalSessionToken() {
        return this.mModelContext.getUserModel().getSessionId();
    }

    /**
     * Throws IllegalStateException when billing is disabled. Otherwise the offer provider resolves
     * the product id.
     */
    public C1ConnectorInAppOffer getInAppOffer(String productId) {
        checkBillingClientDisabled();
        return this.inAppOfferProvider.getInAppOffer(productId);
    }

    public String getJSONWebToken() {
        return getUserModel().getJwt();
    }

    public String getLoginTicket() {
        return this.mModelContext.getUserModel().getLoginTicket();
    }

    /**
     * Passes the action type and value through with no locally read id.
     */
    public void getMatchingUserGroupActionsForTrackingId(WebService.ActionType actionType, String value, WebServiceCallback<C1ConnectorMatchingUserGroupsResponse> webServiceCallback) {
        this.webService.getMatchingUserGroupActionsForTrackingId(actionType, value, webServiceCallback);
    }

    public void getMatchingUserGroupActionsForUser(WebService.ActionType actionType, String value, WebServiceCallback<C1ConnectorMatchingUserGroupsResponse> webServiceCallback) {
        this.webService.getMatchingUserGroupActionsForUser(actionType, value, webServiceCallback);
    }

    /**
     * Requests offers for the given placement name.
     */
    public void getOffers(String placement, WebServiceCallback<ApiOffer[]> webServiceCallback) {
        C1Logger.verbose("[getOffers] start");
        webService.getOffers(placement, webServiceCallback);
    }

    /**
     * Returns null until initializeInAppPurchases has created the controller.
     */
    public PurchaseController getPurchaseController() {
        return mPurchaseController;
    }

    public String getServiceSessionTicket() {
        return this.mModelContext.getUserModel().getServiceTicket();
    }

    public String getServiceSessionToken() {
        return this.mModelContext.getUserModel().getSessionServiceId();
    }

    /**
     * Resolves the mode by priority: a Google identifier token wins, then a non-empty JWT, then
     * the stored settings mode when a global or service session token exists, else UNDEFINED. For
     * example, with a JWT and a session id both stored, the result is JWT.
     */
    public C1ConnectorSessionMode getSessionMode() {
        if (exists(this.googleProvider.getIdentifierToken())) {
            return C1ConnectorSessionMode.GOOGLE_SIGN_IN;
        }
        if (exists(getJSONWebToken())) {
            return C1ConnectorSessionMode.JWT;
        }
        if (exists(getGlobalSessionToken()) || exists(getServiceSessionToken())) {
            return connectorSettings.getSessionMode();
        }
        return C1ConnectorSessionMode.UNDEFINED;
    }

    public SkuDetails getStoreProduct(String productId) {
        checkBillingClientDisabled();
        return inAppOfferProvider.getStoreProduct(productId);
    }

    public C1ConnectorTimeProvider getTimeProvider() {
        return timeProvider;
    }

    /**
     * Counts the stored tracking events, returning 0 when the model has none.
     */
    public int getTrackEventBatch() {
        JSONArray eventArray = this.mModelContext.getTrackEntities();
        return eventArray == null ? 0 : eventArray.length();
    }

    public String getTrackingId() {
        return this.mModelContext.getUserModel().getTrackingId();
    }

    public void getUserBookmarks(String filter, WebServiceCallback<C1GetBookmarksResponse[]> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[getUserBookmarks] start");
        webService.getUserBookmarks(getUserModel().getUserId(), connectorSettings.getStoreId(), filter, webServiceCallback);
    }

    /**
     * Fetches entitlements for the stored user id through the two-argument web call, with no
     * EntitlementParameterInfo.
     */
    public void getUserEntitlements(EntitlementEntity.Retrieve retrieve, WebServiceCallback<C1ConnectorGetEntitlementsResponse> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[getUserEntitlements] start");
        webService.getEntitlements(getUserModel().getUserId(), webServiceCallback);
    }

    /**
     * Reads the user id from the user model.
     */
    public String getUserId() {
        return this.mModelContext.getUserModel().getUserId();
    }

    /**
     * Passes the requested attribute with the stored user id.
     */
    public void getUserInfo(String attribute, WebServiceCallback<C1ConnectorGetUserInfoResponse> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[getUserInfo] start");
        webService.getUserInfo(getUserModel().getUserId(), attribute, webServiceCallback);
    }

    public void getUserIsBookmarked(String pagePdf, String pageInfo, WebServiceCallback<C1IsBookmarkedResponse> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[getUserIsBookmarked] start");
        webService.getUserIsBookmarked(getUserModel().getUserId(), connectorSettings.getStoreId(), pageInfo, pagePdf, webServiceCallback);
    }

    public void getUserLoginInfo(WebServiceCallback<C1ConnectorUserLoginNameResponse> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[getUserLoginInfo] start");
        webService.getUserLoginInfo(getUserModel().getUserId(), webServiceCallback);
    }

    public void getUserMasterdata(WebServiceCallback<C1ConnectorGetUserMasterDataResponse> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[getUserMasterdata] start");
        webService.getUserMasterdata(getUserModel().getUserId(), webServiceCallback);
    }

    public void getUserMasterdataValue(UserMasterEntity.Data data, WebServiceCallback<C1ConnectorGetUserMasterDataResponse> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[getUserMasterdataValue] start");
        webService.getUserMasterdataValue(getUserModel().getUserId(), data, webServiceCallback);
    }

    public UserModel getUserModel() {
        return this.mModelContext.getUserModel();
    }

    /**
     * The retrieve array is passed through with the stored user id.
     */
    public void getUserOptIns(OptInEntity.Retrieve[] retrieves, WebServiceCallback<C1ConnectorGetOptInResponse[]> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[getUserOptIns] start");
        webService.getUserOptIns(getUserModel().getUserId(), retrieves, webServiceCallback);
    }

    public void getUserProperty(String name, WebServiceCallback<C1UserPropertyResponse> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[getUserProperty] start");
        webService.getUserProperty(getUserModel().getUserId(), connectorSettings.getStoreId(), name, webServiceCallback);
    }

    public void getUserPropertyForTrackingId(String name, WebServiceCallback<C1UserPropertyResponse> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[getUserPropertyForTrackingId] start");
        webService.getUserPropertyForTrackingId(getUserModel().getTrackingId(), connectorSettings.getStoreId(), name, webServiceCallback);
    }

    public void getUserReadDocuments(WebServiceCallback<C1GetUserReadDocumentsResponse[]>  webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[getUserReadDocuments] start");
        webService.getUserReadDocuments(getUserModel().getUserId(), connectorSettings.getStoreId(), webServiceCallback);
    }

    /**
     * Creates a new PurchaseController on each call, replacing any earlier one. Without a stored
     * tracking id, registers the device first and initializes the controller only on success.
     * Otherwise the controller is initialized at once.
     */
    public void initializeInAppPurchases(final  String notificationToken, final InitInAppPurchasesListener  initListener, PurchaseResultHandler purchaseResultHandler) {
        checkBillingClientDisabled();
        C1Logger.verbose("[initializeInAppPurchases] start");
        mPurchaseController = new PurchaseController(this, mContext, initListener, purchaseResultHandler);
        // Only null counts as missing here, so an empty tracking id skips registration, unlike the
        // exists checks elsewhere.
        if (getTrackingId() == null) {
            C1Logger.verbose("No tracking id, registering device.");
            try {
                registerDeviceForService(notificationToken, new WebServiceCallback<C1ConnectorTrackingIdResponse>() {
                    @Override
                    public void onSuccess(ApiResponseStatus status, C1ConnectorTrackingIdResponse response) {
                        // The controller is initialized before the response is logged.
                        mPurchaseController.init();
                        C1Logger.verbose(response.toString());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Failure is forwarded only when a listener was supplied.
                        InitInAppPurchasesListener initInAppPurchasesListener = initListener;
                        if (initInAppPurchasesListener != null) {
                            initInAppPurchasesListener.onFailure(e);
                        }
                    }

                    @Override
                    public void onCancel() {
                        InitInAppPurchasesListener initInAppPurchasesListener = initListener;
                        if (initInAppPurchasesListener != null) {
                            // A cancel is turned into an IOException so the listener has a single
                            // failure path.
                            initInAppPurchasesListener.onFailure(new IOException("registerDeviceForService call canceled"));
                        }
                    }
                });
                // Returning here keeps the init call at the end from running before registration
                // finishes.
                return;
            } catch (PreferencesException e) {

                e.printStackTrace();
                InitInAppPurchasesListener initInAppPurchasesListener = initListener;
                if (initInAppPurchasesListener != null) {
                    initInAppPurchasesListener.onFailure(e);
                    return;
                }
                return;
            }
        }
        mPurchaseController.init();
    }

    /**
     * Requires billing enabled, a stored tracking id and an initialized controller. The first two
     * are checked here and throw IllegalStateException.
     */
    public void makePurchase(Activity activity, String productId) throws IllegalStateException {
        checkBillingClientDisabled();
        C1Logger.verbose("[makePurchase] start");
        if (getTrackingId() == null) {
            throw new IllegalStateException("No tracking Id available");
        }
        mPurchaseController.makePurchase(activity, productId);
    }

    /**
     * Sends the stored service session id for the given service and then marks the mode INTERNAL.
     */
    public void migrateServiceSession(String serviceId, WebServiceCallback<C1ConnectorMigrateServiceSessionResponse> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[migrateServiceSession] start");
        webService.migrateServiceSession(serviceId, getUserModel().getSessionServiceId(), webServiceCallback);
        setC1ConnectorSessionMode(C1ConnectorSessionMode.INTERNAL);
    }

    /**
     * Returns false when no Google provider exists. Otherwise returns the provider's own result
     * for the activity result.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        C1ConnectorGoogleProvider c1ConnectorGoogleProvider = this.googleProvider;
        return c1ConnectorGoogleProvider != null && c1ConnectorGoogleProvider.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Lifecycle hooks forward to the purchase controller only when it exists.
     */
    public void onDestroy() {
        PurchaseController purchaseController = mPurchaseController;
        if (purchaseController != null) {
            purchaseController.onDestroy();
        }
    }

    public void onPause() {
        if (mPurchaseController != null) {
            mPurchaseController.onPause();
        }
    }

    public void onResume() {
        if (mPurchaseController != null) {
            mPurchaseController.onResume();
        }
    }

    /**
     * Builds the URL by formatting a string resource with the app id and sfn. If no activity can
     * handle the intent, the message is logged at info level and the call returns normally.
     */
    public void openSubscriptionDetails(String sfn) {
        String url = mContext.getString(R.string.subscription_detail_url, connectorSettings.getAppId(), sfn);
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLog.logger.i(e.getMessage(), new Object[0]);
        }
    }

    /**
     * Opens the fixed overview URL from resources. A missing handler is logged the same way as in
     * openSubscriptionDetails.
     */
    public void openSubscriptionOverview() {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(mContext.getString(R.string.subscription_overview_url)));
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLog.logger.i(e.getMessage(), new Object[0]);
        }
    }

    /**
     * Synchronous, deprecated query that throws when billing is disabled.
     */
    @Deprecated
    public List<PurchaseItem> queryAvailablePurchaseItems(ArrayList<String> productIdList) {
        checkBillingClientDisabled();
        return mPurchaseController.queryAvailablePurchaseItems(productIdList);
    }

    @Deprecated
    public Map<String, PurchasedItem> queryPurchasedItems() {
        checkBillingClientDisabled();
        return mPurchaseController.queryPurchasedItems();
    }

    /**
     * Marks the refresh as MANUAL for the offer provider.
     */
    public void refreshInAppOffers() {
        checkBillingClientDisabled();
        inAppOfferProvider.refreshInAppOffers(C1ConnectorProductSyncTrigger.MANUAL);
    }

    /**
     * Passes the product key and callback to the offer provider after the billing check.
     */
    public void refreshStoreProduct(String productKey, WebServiceCallback<C1ConnectorRefreshStoreProductResponse> webServiceCallback) {
        checkBillingClientDisabled();
        inAppOfferProvider.refreshStoreProduct(productKey, webServiceCallback);
    }

    /**
     * Stores the token and sets JWT mode. getSessionMode reports JWT while the token is non-empty
     * and no Google token exists.
     */
    public void setJSONWebToken(String jwt) {
        getUserModel().setJwt(jwt);
        setC1ConnectorSessionMode(C1ConnectorSessionMode.JWT);
    }

    /**
     * Stored through the model context. The login-ticket overloads of createGlobalSession read
     * this value.
     */
    public void setLoginTicket(String ticket) {
        mModelContext.setLoginTicket(ticket);
    }

    /**
     * Registers the listener that the offer provider uses for refreshed offers.
     */
    public void setOnRefreshInAppOffersListener(WebServiceCallback<C1ConnectorRefreshedInAppOffers> webServiceCallback) {
        checkBillingClientDisabled();
        inAppOfferProvider.setOnRefreshInAppOffersListener(webServiceCallback);
    }

    /**
     * Stored through the model context. createServiceSession sends this ticket.
     */
    public void setServiceTicket(String ticketId) {
        mModelContext.setServiceTicket(ticketId);
    }

    /**
     * Stored through the model context. checkServiceSession and the service terminate calls read
     * this value.
     */
    public void setSessionServiceId(String serviceId) {
        mModelContext.setSessionServiceId(serviceId);
    }

    /**
     * Overwrites the tracking id that requests and the null check in initializeInAppPurchases use.
     */
    public void setTrackingId(String trackingId) {
        mModelContext.getUserModel().setTrackingId(trackingId);
    }

    /**
     * Each OptInEntity.Modify[] argument becomes one ModifyUserOptinParameterInfo. For example,
     * two arrays produce two parameter infos, and no arguments send an empty array.
     */
    public void setUserOptIns(WebServiceCallback<Void> webServiceCallback, OptInEntity.Modify[]... optInArray) throws PreferencesException {
        C1Logger.verbose("[setUserOptIns] start");
        ModifyUserOptinParameterInfo[] parameterInfos = new ModifyUserOptinParameterInfo[optInArray.length];
        for (int i = 0; i < optInArray.length; i++) {
            parameterInfos[i] = new ModifyUserOptinParameterInfo(optInArray[i]);
        }
        webService.setUserOptIns(getUserModel().getUserId(), webServiceCallback, parameterInfos);
    }

    /**
     * Clears any JWT, signs out of Google when a Google token exists, then runs
     * checkGlobalSession, and only on success clears the local state.
     */
    public void signOut(final String serviceId, final WebServiceCallback<Void> webServiceCallback) {
        // Only onSuccess is overridden here. Other outcomes are handled by
        // WebServiceDelegateCallback with the caller's callback.
        final WebServiceCallback<Void> signedOut = new WebServiceDelegateCallback<Void>(webServiceCallback) {
            @Override
            public void onSuccess(ApiResponseStatus status, Void response) {
                // Local cleanup keeps the tracking id, clears the JWT and queued events, deletes
                // the "service_id" and "google_client_id" entries, and sets UNDEFINED before
                // reporting OK.
                getUserModel().deleteExceptTrackingId();
                clearJSONWebToken();
                clearTrackingEvents();
                getUserModel().delete("service_id");
                getUserModel().delete("google_client_id");
                setC1ConnectorSessionMode(C1ConnectorSessionMode.UNDEFINED);
                webServiceCallback.onSuccess(ApiResponseStatus.OK, null);
            }

            private void clearTrackingEvents() {
                try {
                    // Passes null to addTrackEntity. A failure is only printed, so sign-out still
                    // completes.
                    mModelContext.addTrackEntity(null);
                } catch (PreferencesException e) {
                    e.printStackTrace();
                }
            }
        };

        // Emptying the JWT first means getSessionMode during teardown no longer returns JWT and
        // falls through to Google or the stored mode.
        if (exists(getJSONWebToken())) {
            getUserModel().setJwt("");
        }
        if (exists(googleProvider.getIdentifierToken())) {
            // Session teardown starts only after a successful Google sign-out. Other outcomes go
            // to the caller through the delegate callback.
            googleProvider.signOut(new WebServiceDelegateCallback<Void>(webServiceCallback) {
                @Override
                public void onSuccess(ApiResponseStatus status, Void response) {
                    checkGlobalSession(serviceId, signedOut);
                }
            });
        } else {
            checkGlobalSession(serviceId, signedOut);
        }
    }

    /**
     * Ends the SSO session for the given identifier and marks EXTERNAL.
     */
    public void terminateGlobalSSOSession(String identifier, WebServiceCallback<Void> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[terminateGlobalSSOSession] start");
        webService.terminateGlobalSSOSession(identifier, webServiceCallback);
        setC1ConnectorSessionMode(C1ConnectorSessionMode.EXTERNAL);
    }

    /**
     * Takes the service session id explicitly. checkServiceSession passes the stored one.
     */
    public void terminateServiceSSOSession(String serviceId, String sessionServiceId, WebServiceCallback<Void> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[terminateServiceSSOSession] start");
        webService.terminateServiceSSOSession(serviceId, sessionServiceId, webServiceCallback);
        setC1ConnectorSessionMode(C1ConnectorSessionMode.EXTERNAL);
    }

    /**
     * Sends the stored service session id and then marks INTERNAL.
     */
    public void terminateServiceSession(String serviceId, WebServiceCallback<Void> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[terminateServiceSession] start");
        webService.terminateServiceSession(serviceId, getUserModel().getSessionServiceId(), webServiceCallback);
        setC1ConnectorSessionMode(C1ConnectorSessionMode.INTERNAL);
    }

    @Override
    public String toString() {
        // Prints the settings and model context through their own toString.
        return "Connector{connectorSettings=" + this.connectorSettings + ", mModelContext=" + this.mModelContext + '}';
    }

    public void trackEvent(String key, TrackEntity.Event[] events, WebServiceCallback<C1ConnectorFlushEventsResponse> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[trackEvent] start");
        // Unlike enqueueTrackingEvent, this path is logged at start before delegating.
        trackingController.trackEvent(key, events, webServiceCallback);
    }

    public void updateContractor(String contractorId, WebServiceCallback<Void> webServiceCallback) {
        webService.updateContractor(getUserModel().getUserId(), contractorId, webServiceCallback);
    }

    /**
     * Builds the same device payload as registerDeviceForService, but sends it as an update.
     */
    public void updateDeviceOnService(String notificationToken, String clientId, WebServiceCallback<C1ConnectorTrackingIdResponse> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[updateDeviceOnService] start");
        webService.updateDeviceForService(DeviceDataUtil.getDeviceParameterInfo(mContext, connectorSettings, getUserModel(), notificationToken, clientId), webServiceCallback);
    }

    public void updateUserLoginAlias(String alias, WebServiceCallback<Void> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[updateUserLoginAlias] start");
        // Sets the alias for the stored user.
        webService.updateUserLoginAlias(getUserModel().getUserId(), alias, webServiceCallback);
    }

    public void updateUserLoginName(String newUserName, WebServiceCallback<Void> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[updateUserLoginName] start");
        // Changes the login name of the stored user.
        webService.updateUserLoginName(getUserModel().getUserId(), newUserName, webServiceCallback);
    }

    public void updateUserMasterdata(UserMasterEntity.Data[] dataArray, WebServiceCallback<Void> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[updateUserMasterdata] start");
        // Sends every entry for the stored user in one request.
        webService.updateUserMasterData(getUserModel().getUserId(), dataArray, webServiceCallback);
    }

    public void updateUserMasterdataValue(UserMasterEntity.Data data, WebServiceCallback<Void> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[updateUserMasterdataValue] start");
        // Wraps the single entry in a one-element array and reuses updateUserMasterdata.
        updateUserMasterdata(new UserMasterEntity.Data[]{data}, webServiceCallback);
    }

    public void validateServiceSSOSession(String loginTicket, String serviceId, boolean isPermanent, WebServiceCallback<Void> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[validateServiceSSOSession] start");
        // Passes the ticket, service id and permanence flag, then marks EXTERNAL.
        webService.validateServiceSSOSession(loginTicket, serviceId, isPermanent, webServiceCallback);
        setC1ConnectorSessionMode(C1ConnectorSessionMode.EXTERNAL);
    }

    public void validateServiceSession(String ticket, WebServiceCallback<C1ConnectorSessionResponse> webServiceCallback) throws PreferencesException {
        C1Logger.verbose("[validateServiceSession] start");
        // Checks the given ticket against the stored service session id, then marks INTERNAL.
        webService.validateServiceSession(ticket, getUserModel().getSessionServiceId(), webServiceCallback);
        setC1ConnectorSessionMode(C1ConnectorSessionMode.INTERNAL);
    }
}

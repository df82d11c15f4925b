/*
 * Runs Google sign-in and turns its ID token into connector sessions. signIn stores the service
 * id, client id and callback, then starts the sign-in activity. The host must pass the activity
 * result to onActivityResult, which hands the account to handleSignInResult. That method chains
 * oAuthLogin, createServiceTicket and createServiceSession, and only the last step reports success
 * to the stored callback. The constructor tries a silent sign-in when earlier ids are persisted,
 * and all paths share one lazily created signInClient.
 */
package com.prirovan.connector.sdk.model.signin;

import logging.CallbackKey;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.prirovan.connector.sdk.C1Connector;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetServiceTicketResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGoogleSignInResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorOAuthLoginResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorSessionResponse;
import com.prirovan.connector.sdk.exception.PreferencesException;
import com.prirovan.connector.sdk.model.ModelContext;
import com.prirovan.connector.sdk.remoting.ApiResponseStatus;
import com.prirovan.connector.sdk.remoting.WebService;
import com.prirovan.connector.sdk.remoting.WebServiceCallback;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import signinclient.ItemCollector;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

import com.google.android.gms.common.internal.Preconditions;

import signinsupport.FlowListenerAdapter;
import signinsupport.JsAction;
import signinsupport.SilentSignInCall;

import java.util.HashSet;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import com.google.android.gms.common.SignInButton;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.common.api.internal.OptionalPendingResultImpl;
import pendingresults.PendingSignInResult;
import pendingresults.WebViewBridge;

import com.google.android.gms.common.internal.PendingResultUtil;

import com.google.android.gms.common.internal.Objects;

public class C1ConnectorGoogleProvider {
    /**
     * Used both to start the sign-in activity and to filter results in onActivityResult, which
     * ignores any other request code.
     */
    public static final int REQUEST_CODE_SIGN_IN = 1017;

    /**
     * All three handlers do nothing, so the outcome of the sign-out that follows a failed or
     * cancelled oAuthLogin is discarded.
     */
    private WebServiceCallback<Void> voidCallback = new WebServiceCallback<Void>() {
        @Override
        public void onSuccess(ApiResponseStatus status, Void result) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFailure(Exception exception) {

        }
    };

    private Context context;
    private C1Connector connector;
    private WebService webService;
    private ModelContext modelContext;
    private ItemCollector signInClient;
    /**
     * Set only by signIn and read by every asynchronous step of handleSignInResult.
     */
    private WebServiceCallback<C1ConnectorGoogleSignInResponse> signInCallback;
    private String serviceId;

    public C1ConnectorGoogleProvider(Context context, C1Connector connector, WebService webService,
                                     ModelContext modelContext) {
        this.context = context;
        this.connector = connector;
        this.webService = webService;
        this.modelContext = modelContext;
        // Runs last, after modelContext is assigned, because signInSilent reads the persisted ids
        // from it.
        signInSilent();
    }

    public String getUserId() {
        return modelContext.getUserModel().getUserId();
    }

    /**
     * Signs in google account
     */
    public void signIn(Activity activity, String serviceId, String googleClientId, WebServiceCallback<C1ConnectorGoogleSignInResponse> callback) {
        // Kept in fields because handleSignInResult runs later, from onActivityResult, and needs
        // the same service id and callback.
        this.serviceId = serviceId;
        this.signInCallback = callback;

        // Persisting both ids lets a later construction's signInSilent find them and attempt a
        // silent sign-in.
        modelContext.getUserModel().setServiceId(serviceId);
        modelContext.getUserModel().setGoogleClientId(googleClientId);

        // Has no effect if a client already exists, so the options of the first client created
        // stay in use.
        initSignInClient(context, googleClientId);

        getIdToken(activity);
    }

    /**
     * On success, deletes the two stored ids and then ends the global session through the
     * connector with the same callback. An ApiException from the sign-out task or a
     * PreferencesException from a delete goes to callback.onFailure instead.
     */
    public void signOut(WebServiceCallback<Void> callback) {
        // A temporary client with default options is used when none was initialised yet
        ItemCollector signInClient = this.signInClient;
        if (signInClient == null) {
            signInClient = new ItemCollector(context, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build());
        }
        signInClient.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                try {
                    // Throws ApiException if the Google sign-out task failed, so neither the
                    // stored ids are deleted nor the session ended.
                    Void result = task.getResult(ApiException.class);
                    modelContext.getUserModel().delete("service_id");
                    modelContext.getUserModel().delete("google_client_id");
                    connector.terminateGlobalSession(callback);
                } catch (ApiException e) {
                    e.printStackTrace();
                    callback.onFailure(e);
                } catch (PreferencesException e) {
                    e.printStackTrace();
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * Returns null when no account is held in the shared JsAction instance. Otherwise it returns
     * that account's ID token, which may itself be null.
     */
    public String getIdentifierToken() {
        JsAction storage = JsAction.getInstance(context);
        GoogleSignInAccount account;
        // Reads under the same monitor that signInSilent uses for this instance.
        synchronized (storage) {
            account = storage.signedInAccount;
        }
        if (account == null) {
            return null;
        }
        return account.getIdToken();
    }

    /**
     * Creates a new {@link SignInButton} for launching the Google Sign-In UI.
     *
     * @return a new {@link SignInButton}
     */
    public SignInButton createSignInButton() {
        return new SignInButton(context);
    }

    /**
     * Returns true for any result with the sign-in request code, even when handling fails, and
     * false otherwise so the caller can route other codes.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SIGN_IN) {
            return false;
        }
        try {
            // Exceptions thrown here or synchronously inside handleSignInResult land in the catch
            // below.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } catch (Exception e) {
            // signInCallback is set only by signIn; a result arriving before any signIn call has
            // no callback to report to, so the failure is only logged.
            if (signInCallback != null) {
                signInCallback.onFailure(e);
            } else {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Returns at once unless both a service id and a Google client id were stored by an earlier
     * signIn. Otherwise it builds a pending sign-in result in one of three ways: a reusable saved
     * account, an immediate result when the client mode is 3, or a real silent sign-in call.
     */
    private void signInSilent() {
        String serviceId = modelContext.getUserModel().getServiceId();
        String googleClientId = modelContext.getUserModel().getGoogleClientId();

        if (TextUtils.isEmpty(serviceId) || TextUtils.isEmpty(googleClientId)) {
            return;
        }
        initSignInClient(context, googleClientId);
        ItemCollector signInClient = this.signInClient;
        WebViewBridge apiClient = signInClient.apiClient;
        Context clientContext = signInClient.context;
        GoogleSignInOptions options = (GoogleSignInOptions) signInClient.apiOptions;
        // Mode 3 is the same value that makes getIdToken add the APPAUTH action.
        boolean silentOnly = signInClient.getMode() == 3;
        CallbackKey logger = FlowListenerAdapter.logger;
        logger.debug("silentSignIn()");
        logger.debug("getEligibleSavedSignInResult()");
        // Throws if the client was built without GoogleSignInOptions.
        Preconditions.checkNotNull(options);
        JsAction optionsStorage = JsAction.getInstance(clientContext);
        GoogleSignInOptions savedOptions;
        synchronized (optionsStorage) {
            savedOptions = optionsStorage.savedOptions;
        }
        // A saved account is reused only if it was granted for compatible options and is not expired
        GoogleSignInResult savedResult = null;
        if (savedOptions != null) {
            Account savedAccount = savedOptions.getAccount();
            Account account = options.getAccount();
            // Reuse needs the same account (both null counts as equal) and no server auth code
            // request. If an ID token is requested, the saved options must also request one for
            // the same server client id. The saved scopes must also cover the requested ones:
            // saved {email, profile} covers requested {profile}, but a requested scope missing
            // from the saved set fails.
            if ((savedAccount == null ? account == null : savedAccount.equals(account))
                    && !options.isServerAuthCodeRequested()
                    && (!options.isIdTokenRequested() || savedOptions.isIdTokenRequested()
                    && Objects.equal(options.getServerClientId(), savedOptions.getServerClientId()))
                    && new HashSet<>(savedOptions.getScopes()).containsAll(new HashSet<>(options.getScopes()))) {
                JsAction accountStorage = JsAction.getInstance(clientContext);
                GoogleSignInAccount signedInAccount;
                synchronized (accountStorage) {
                    signedInAccount = accountStorage.signedInAccount;
                }
                // Even with compatible options, a missing or expired account leaves savedResult
                // null and falls through to the next branches.
                if (signedInAccount != null && !signedInAccount.isExpired()) {
                    savedResult = new GoogleSignInResult(signedInAccount, Status.RESULT_SUCCESS);
                }
            }
        }
        OptionalPendingResultImpl pendingResult;
        if (savedResult != null) {
            logger.debug("Eligible saved sign in result found");
            // The saved result is set at once, so the pending result is already complete and no
            // call is made.
            BasePendingResult result = new PendingSignInResult(apiClient, 1);
            result.setResult(savedResult);
            pendingResult = new OptionalPendingResultImpl(result);
        } else if (silentOnly) {
            // In mode 3 without a reusable account, a result with no account and status code 4 is
            // set at once, with no call.
            GoogleSignInResult failedResult = new GoogleSignInResult(null, new Status(4, null));
            BasePendingResult result = new PendingSignInResult(apiClient, 1);
            result.setResult(failedResult);
            pendingResult = new OptionalPendingResultImpl(result);
        } else {
            logger.debug("trySilentSignIn()");
            SilentSignInCall call = new SilentSignInCall(apiClient, clientContext, options);
            // Only this branch runs an actual silent sign-in, and the call object itself is
            // wrapped as the pending result.
            apiClient.api.execute(0, call);
            pendingResult = new OptionalPendingResultImpl(call);
        }
        // The pending result is converted to a Task with the client's result converter, and the
        // returned task is not stored here.
        PendingResultUtil.toTask(pendingResult, ItemCollector.resultConverter);
    }

    /**
     * Login has three asynchronous steps: oAuthLogin, then createServiceTicket, then
     * createServiceSession. A cancel or failure at the first step also signs the Google account
     * out before reporting. A cancel or failure at the later steps is only passed on to
     * signInCallback.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // Throws ApiException when the sign-in intent carried a failure, and it is reported
            // through signInCallback.
            final GoogleSignInAccount signInAccount = completedTask.getResult(ApiException.class);
            final String idToken = signInAccount.getIdToken();
            webService.oAuthLogin(serviceId, idToken, new WebServiceCallback<C1ConnectorOAuthLoginResponse>() {
                @Override
                public void onSuccess(ApiResponseStatus status, final C1ConnectorOAuthLoginResponse globalSessionResult) {
                    globalSessionResult.getUser().getId();
                    // User and session ids are stored before the ticket request, so they stay
                    // stored even if a later step fails.
                    modelContext.getUserModel().setUserId(globalSessionResult.getUser().getId());
                    modelContext.getUserModel().setSessionId(globalSessionResult.getSession().getId());

                    try {
                        // A PreferencesException thrown synchronously by this call is caught below
                        // and reported as a failure.
                        connector.createServiceTicket(serviceId, new WebServiceCallback<C1ConnectorGetServiceTicketResponse>() {
                            @Override
                            public void onSuccess(ApiResponseStatus status, C1ConnectorGetServiceTicketResponse clientTicketResult) {
                                try {
                                    connector.createServiceSession(serviceId, new WebServiceCallback<C1ConnectorSessionResponse>() {
                                        @Override
                                        public void onSuccess(ApiResponseStatus status, C1ConnectorSessionResponse clientSessionResult) {
                                            // The response combines the stored client id, the
                                            // service id, the Google ID token, the global session
                                            // id from oAuthLogin and the service session id.
                                            signInCallback.onSuccess(status, new C1ConnectorGoogleSignInResponse(
                                                    modelContext.getUserModel().getGoogleClientId(),
                                                    serviceId,
                                                    idToken,
                                                    globalSessionResult.getSession().getId(),
                                                    clientSessionResult.getSession().getId(),
                                                    clientSessionResult));
                                        }

                                        @Override
                                        public void onCancel() {
                                            signInCallback.onCancel();
                                        }

                                        @Override
                                        public void onFailure(Exception exception) {
                                            signInCallback.onFailure(exception);
                                        }
                                    });
                                } catch (PreferencesException e) {
                                    e.printStackTrace();
                                    signInCallback.onFailure(e);
                                }
                            }

                            @Override
                            public void onCancel() {
                                signInCallback.onCancel();
                            }

                            @Override
                            public void onFailure(Exception exception) {
                                signInCallback.onFailure(exception);
                            }
                        });
                    } catch (PreferencesException e) {
                        e.printStackTrace();
                        signInCallback.onFailure(e);
                    }
                }

                @Override
                public void onCancel() {
                    // Signing out first means a cancelled login does not leave the Google account
                    // signed in.
                    signOut(voidCallback);
                    signInCallback.onCancel();
                }

                @Override
                public void onFailure(Exception exception) {
                    signOut(voidCallback);
                    signInCallback.onFailure(exception);
                }
            });
        } catch (ApiException e) {
            e.printStackTrace();
            signInCallback.onFailure(e);
        }
    }

    /**
     * The Activity is needed only to start the sign-in intent, whose result comes back through
     * onActivityResult with REQUEST_CODE_SIGN_IN.
     */
    private void getIdToken(Activity activity) {
        ItemCollector signInClient = this.signInClient;
        Api.ApiOptions apiOptions = signInClient.apiOptions;
        Context clientContext = signInClient.context;
        Intent signInIntent;
        // The intent depends on the sign-in implementation available on the device
        switch (signInClient.getMode()) {
            case 3:
                FlowListenerAdapter.logger.debug("getFallbackSignInIntent()");
                signInIntent = FlowListenerAdapter.createSignInIntent(clientContext, (GoogleSignInOptions) apiOptions);
                signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                break;
            case 4:
                signInIntent = FlowListenerAdapter.createSignInIntent(clientContext, (GoogleSignInOptions) apiOptions);
                break;
            default:
                FlowListenerAdapter.logger.debug("getNoImplementationSignInIntent()");
                signInIntent = FlowListenerAdapter.createSignInIntent(clientContext, (GoogleSignInOptions) apiOptions);
                signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                break;
        }
        activity.startActivityForResult(signInIntent, REQUEST_CODE_SIGN_IN);
    }

    /**
     * Creates the client only once. For example, if the constructor built it with a stored client
     * id A, a later signIn with client id B still uses A's options.
     */
    private void initSignInClient(Context context, String googleClientId) {
        if (signInClient != null) {
            return;
        }

        // Asks for an ID token issued for googleClientId and for profile data, on top of the
        // default sign-in options.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(googleClientId)
                .requestProfile()
                .build();

        signInClient = new ItemCollector(context, googleSignInOptions);
    }
}

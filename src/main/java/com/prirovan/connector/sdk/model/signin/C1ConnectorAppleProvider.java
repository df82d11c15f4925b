/*
 * Runs a "Sign in with Apple" flow inside a WebView dialog and turns the result into a backend
 * session. signIn stores the caller's callback, activity and ids, then asks the backend whether
 * the provider is enabled; if so, it opens a dialog that loads the authorization page built from
 * clientId and the returned redirect URI. AppleWebViewClient catches navigation to that redirect
 * prefix and either reports the error list or stores the tokens and names in the UserModel and
 * builds signinResult. If a name is missing, the app is asked for it and finishSignIn resumes the
 * flow. handleSignInResult then chains OAuth login, service ticket and service session before
 * reporting to signInCallback.
 */
package com.prirovan.connector.sdk.model.signin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.prirovan.connector.sdk.C1Connector;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorAppleSignInResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorGetServiceTicketResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorOAuthLoginResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorSessionResponse;
import com.prirovan.connector.sdk.datamodel.responses.C1ValidateAppleRefreshtokenResult;
import com.prirovan.connector.sdk.datamodel.responses.C1ValidateCockpitConfigurationResponse;
import com.prirovan.connector.sdk.exception.PreferencesException;
import com.prirovan.connector.sdk.model.AppleSigninResult;
import com.prirovan.connector.sdk.model.ModelContext;
import com.prirovan.connector.sdk.model.UserModel;
import com.prirovan.connector.sdk.remoting.ApiResponseStatus;
import com.prirovan.connector.sdk.remoting.C1ConnectorWebServiceException;
import com.prirovan.connector.sdk.remoting.WebService;
import com.prirovan.connector.sdk.remoting.WebServiceCallback;
import com.prirovan.connector.sdk.util.Debug;
import com.prirovan.connector.sdk.view.AppleSignInButton;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance holds one sign-in attempt at a time: the nested callbacks read signInCallback,
 * serviceId, signinResult and appleDialog from fields, so a second signIn call changes what a
 * pending attempt reports to.
 */
public class C1ConnectorAppleProvider {

    public static final int REQUEST_CODE_SIGN_IN = 1018;

    private static final String PROVIDER_ID = "apple";
    /**
     * Already percent-encoded, because the scope is joined into the query string as-is, with no
     * further encoding.
     */
    private static final String SCOPE = "name%20email";
    private static final String AUTHURL = "https://appleid.apple.com/auth/authorize";
    private static final String TOKENURL = "https://appleid.apple.com/auth/token";
    private static final String RESPONSE_TYPE = "code";
    private static final String RESPONSE_MODE = "form_post";

    private Context context;

    private Activity activity;
    private String redirectUri = "";
    public String appleAuthCode, appleClientSecret;
    private IncompleteMasterdataInterface incompleteMasterdataInterface;

    C1Connector connector;
    String serviceId;
    ModelContext modelContext;
    private WebService webService;

    /**
     * Null until handleUrl parses a successful redirect; handleSignInResult and finishSignIn
     * return silently while it is still null.
     */
    AppleSigninResult signinResult = null;

    /**
     * Called whenever the first or last name is empty; finishSignIn takes the completed names and
     * continues the flow.
     */
    public interface IncompleteMasterdataInterface {
        void connectorDidReceiveIncompleteMasterdata(String firstName, String lastName);
    }

    /**
     * Final receiver of every outcome; it is set by signIn and read by all nested callbacks, so
     * signIn must run first.
     */
    WebServiceCallback<C1ConnectorAppleSignInResponse> signInCallback;

    /**
     * Shows a progress bar until the first page finishes, then the WebView; dismissed when a
     * redirect URL containing "/result" is intercepted.
     */
    public Dialog appleDialog;

    /**
     * No-op callback for the sign-out done after a failed or cancelled OAuth login, so the result
     * of ending the session is ignored.
     */
    WebServiceCallback<Void> voidCallback = new WebServiceCallback<Void>() {
        @Override
        public void onSuccess(ApiResponseStatus apiResponseStatus, Void aVoid) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFailure(Exception e) {

        }
    };

    private String clientId;

    /**
     * activity, clientId and serviceId are not set here; signIn sets them, so the dialog and the
     * authorization URL depend on signIn being called first.
     */
    public C1ConnectorAppleProvider(Context context, C1Connector connector, WebService webService, ModelContext modelContext) {
        this.context = context;
        this.connector = connector;
        this.webService = webService;
        this.modelContext = modelContext;
    }

    // Builds the Apple authorization URL with a random state
    private String getFullAuthUrl() {

        String state = UUID.randomUUID().toString();

        // Values are joined unencoded, e.g. clientId "x" gives
        // AUTHURL?response_type=code&v=1.1.6&response_mode=form_post&client_id=x&scope=name%20email&state=<uuid>&redirect_uri=<redirectUri>.
        return AUTHURL + "?response_type=" + RESPONSE_TYPE + "&v=1.1.6&response_mode=" + RESPONSE_MODE + "&client_id=" + clientId + "&scope=" + SCOPE + "&state=" + state+ "&redirect_uri=" + this.redirectUri;
    }

    /**
     * Three backend steps, each started only from the success of the one before: OAuth login with
     * the id token and names, then a service ticket, then a service session. Only the session step
     * produces the response for signInCallback. Only a cancelled or failed login step triggers
     * signOut; later steps forward their outcome without it.
     */
    private void handleSignInResult() {
        if (signinResult == null) return;

        try {
            String idToken = signinResult.getIdToken();

            webService.oAuthLoginApple(serviceId, idToken, signinResult.getFirstName(), signinResult.getLastName(), new WebServiceCallback<C1ConnectorOAuthLoginResponse>() {
                @Override
                public void onSuccess(ApiResponseStatus apiResponseStatus, C1ConnectorOAuthLoginResponse response) {

                    String userId = response.getUser().getId();

                    // Both ids go into the user model before the ticket request is made.
                    modelContext.getUserModel().setUserId(response.getUser().getId());
                    modelContext.getUserModel().setSessionId(response.getSession().getId());

                    try {
                        connector.createServiceTicket(serviceId, new WebServiceCallback<C1ConnectorGetServiceTicketResponse>() {
                            @Override
                            public void onSuccess(ApiResponseStatus apiResponseStatus, C1ConnectorGetServiceTicketResponse serviceTicket) {

                                try {
                                    connector.createServiceSession(serviceId, new WebServiceCallback<C1ConnectorSessionResponse>() {
                                        @Override
                                        public void onSuccess(ApiResponseStatus apiResponseStatus, C1ConnectorSessionResponse sessionServiceResponse) {

                                            // Combines the Apple data (cancel flag, tokens, names,
                                            // email, tracking id) with the login session id from
                                            // the outer response and the service session id and
                                            // full response from the last step.
                                            C1ConnectorAppleSignInResponse signInResponse = new C1ConnectorAppleSignInResponse(signinResult.isCancelled(), serviceId, idToken, signinResult.getRefreshToken(), signinResult.getFirstName(), signinResult.getLastName(), signinResult.getEmail(), response.getSession().getId(), sessionServiceResponse.getSession().getId(), signinResult.getTrackingId(), sessionServiceResponse);

                                            signInCallback.onSuccess(apiResponseStatus, signInResponse);
                                        }

                                        @Override
                                        public void onCancel() {
                                            signInCallback.onCancel();
                                        }

                                        @Override
                                        public void onFailure(Exception e) {
                                            signInCallback.onFailure(e);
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
                            public void onFailure(Exception e) {
                                signInCallback.onFailure(e);
                            }
                        });
                    } catch (PreferencesException e) {
                        e.printStackTrace();
                        signInCallback.onFailure(e);
                    }
                }

                @Override
                public void onCancel() {
                    // Ends the global session before reporting, so a cancelled login leaves no
                    // session behind.
                    signOut(voidCallback);
                    signInCallback.onCancel();
                }

                @Override
                public void onFailure(Exception e) {
                    signOut(voidCallback);
                    signInCallback.onFailure(e);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            signInCallback.onFailure(e);
        }
    }

    public AppleSignInButton createSignInButton() {

        // Only builds the button view; nothing here links a click to signIn.
        return new AppleSignInButton(context);
    }

    /**
     * Loops back to the interface until both names are non-empty, e.g. ("Ann", "") calls
     * connectorDidReceiveIncompleteMasterdata("Ann", "") again and leaves signinResult unchanged.
     */
    public void finishSignIn(String firstName, String lastName) {

        if (firstName.isEmpty() || lastName.isEmpty()) {

            incompleteMasterdataInterface.connectorDidReceiveIncompleteMasterdata(firstName, lastName);

        } else {

            if (signinResult == null) return;

            signinResult.setFirstName(firstName);
            signinResult.setLastName(lastName);

            handleSignInResult();
        }
    }

    public String getUserId() {
        return modelContext.getUserModel().getUserId();
    }

    /**
     * The WebView is not put into the dialog here; onPageFinished swaps it in for the progress bar
     * once the first page has loaded. JavaScript is enabled for the authorization page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void setupAppleWebViewDialog(String fullAuthUrl) {

        appleDialog = new Dialog(activity);
        ProgressBar progress = new ProgressBar(this.context);
        int pad = 100;
        progress.setPadding(pad, pad, pad, pad);
        appleDialog.setContentView(progress);

        WebView appleWebView = new WebView(this.context);
        // Hide scroll bar
        appleWebView.setVerticalScrollBarEnabled(false);
        appleWebView.setHorizontalScrollBarEnabled(false);
        appleWebView.setWebViewClient(new AppleWebViewClient());
        appleWebView.getSettings().setJavaScriptEnabled(true);
        // Showing the dialog before loading lets the spinner show while the page loads.
        appleDialog.show();
        appleWebView.loadUrl(fullAuthUrl);
    }

    /**
     * Stores every argument first, because the validation and WebView callbacks read them from
     * fields later.
     */
    public void signIn(String clientId, String cockpitKey, Activity activity, String serviceId, IncompleteMasterdataInterface incompleteMasterdataInterface, WebServiceCallback<C1ConnectorAppleSignInResponse> signinCallback) {

        this.clientId = clientId;
        this.serviceId = serviceId;
        this.signInCallback = signinCallback;
        this.activity = activity;
        this.incompleteMasterdataInterface = incompleteMasterdataInterface;

        validateCockpitConfiguration(serviceId, PROVIDER_ID, cockpitKey);
    }

    /**
     * A PreferencesException here is only printed and never reaches voidCallback.
     */
    public void signOut(WebServiceCallback<Void> voidCallback) {

        try {
            connector.terminateGlobalSession(voidCallback);

        } catch (PreferencesException e) {
            e.printStackTrace();
        }
    }

    public void validateCockpitConfiguration(String serviceId, String preferredProvider, String cockpitKey) {
        webService.validateCockpitConfiguration(serviceId, preferredProvider, cockpitKey, new WebServiceCallback<C1ValidateCockpitConfigurationResponse>() {
            @Override
            public void onSuccess(ApiResponseStatus apiResponseStatus, C1ValidateCockpitConfigurationResponse validateCockpitConfigurationResponse) {

                if (validateCockpitConfigurationResponse.isEnabled()) {

                    // Must be assigned before getFullAuthUrl, which appends it, and before
                    // AppleWebViewClient compares URLs against it.
                    redirectUri = validateCockpitConfigurationResponse.getWebview_redirect_uri();

                    // Setup dialog
                    setupAppleWebViewDialog(getFullAuthUrl());
                }
            }

            @Override
            public void onCancel() {
                Debug.error("Validation cancelled");
                signInCallback.onCancel();
            }

            @Override
            public void onFailure(Exception e) {
                Debug.error("failed to validate cockpit configuration");
                signInCallback.onFailure(e);
            }
        });
    }

    /**
     * Sends the refresh token that an earlier handleUrl stored in the user model; the callback is
     * passed straight to the web service.
     */
    public void validateCurrentUser(String serviceId, WebServiceCallback<C1ValidateAppleRefreshtokenResult> callback) {
        String appleRefreshToken = modelContext.getUserModel().getAppleRefreshToken();

        webService.validateCurrentUser(serviceId, PROVIDER_ID, appleRefreshToken, callback);
    }

    /**
     * Intercepts every navigation whose URL starts with redirectUri; returning true stops the
     * WebView from loading it, while all other URLs load normally.
     */
    public class AppleWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view,
                                                WebResourceRequest request) {
            if (request.getUrl().toString().startsWith(redirectUri)) {

                handleUrl(request.getUrl().toString());

                // Redirect URLs without "/result" are still handled, but the dialog stays open.
                if (request.getUrl().toString().contains("/result")) {
                    appleDialog.dismiss();
                }
                return true;
            }
            return false;

        }

        /**
         * Same logic for older platform versions that call only the String overload.
         */
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith(redirectUri)) {

                handleUrl(url);

                if (url.contains("/result")) {
                    appleDialog.dismiss();
                }

                return true;
            }
            return false;
        }

        /**
         * Takes the error branch when the URL contains "?status=error"; any other redirect is
         * treated as a successful result.
         */
        private void handleUrl(String url) {

            Uri uri = Uri.parse(url);

            if (url.contains("?status=error")) {

                com.prirovan.connector.sdk.remoting.C1ConnectorWebServiceException exception;

                String errors = uri.getQueryParameter("errors");
                // Every "+" is removed before the value is parsed as a JSON array.
                errors = errors.replace("+", "");

                Debug.error(errors);

                try {
                    // E.g. errors [{"code":1}] becomes {"status":"error","errors":[{"code":1}]},
                    // which goes to the exception as its first argument, with an empty string and
                    // -1.
                    JSONArray errorArray = new JSONArray(errors);

                    JSONObject errorObject = new JSONObject();
                    errorObject.put("status", "error");
                    errorObject.put("errors", errorArray);

                    exception = new com.prirovan.connector.sdk.remoting.C1ConnectorWebServiceException(errorObject.toString(), "", -1);

                    signInCallback.onFailure(exception);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {

                // Store the returned Apple tokens in the user model
                UserModel userModel = modelContext.getUserModel();

                // getQueryParameter returns null for an absent parameter, so a missing token is
                // stored as null.
                String accessToken = uri.getQueryParameter("access_token");
                String idToken = uri.getQueryParameter("id_token");
                String refreshToken = uri.getQueryParameter("refresh_token");

                userModel.setAppleAccessToken(accessToken);
                userModel.setAppleIdToken(idToken);
                userModel.setAppleRefreshToken(refreshToken);

                try {
                    String userString = uri.getQueryParameter("user");
                    JSONObject jsonUserData = new JSONObject(uri.getQueryParameter("user"));

                    String firstName = "";
                    String lastName = "";
                    String email = "";

                    // Names come from the "name" object when the user JSON has one and are saved
                    // for later; otherwise the names saved by an earlier sign-in are used.
                    if (jsonUserData.has("name")) {
                         firstName = jsonUserData.getJSONObject("name").getString("firstName");
                         lastName = jsonUserData.getJSONObject("name").getString("lastName");

                        userModel.setAppleUserFirstName(firstName);
                        userModel.setAppleUserLastName(lastName);
                    } else {
                        firstName = userModel.getAppleUserFirstName();
                        lastName = userModel.getAppleUserLastName();
                    }

                    // Email stays empty when the user JSON has no "email" field.
                    if (jsonUserData.has("email")) email = jsonUserData.getString("email");
                    
                    // The id and refresh tokens are read back from the user model, so they are the
                    // values stored just above; the cancel flag is always false here.
                    signinResult = new AppleSigninResult(false, userModel.getAppleIdToken(), firstName, lastName, email, userModel.getAppleRefreshToken(), userModel.getTrackingId());

                    // An empty name diverts to the app, and the flow then resumes only through
                    // finishSignIn.
                    if (firstName.isEmpty() || lastName.isEmpty()) {

                        incompleteMasterdataInterface.connectorDidReceiveIncompleteMasterdata(firstName, lastName);

                    } else {

                        handleSignInResult();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            }

        /**
         * Runs after every page load, so each finished page puts the WebView back as the dialog
         * content and resizes the window again.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Rect rect = new Rect();
            activity.getWindow().getDecorView()
                    .getWindowVisibleDisplayFrame(rect);

            appleDialog.setContentView(view);

            Window window = appleDialog.getWindow();

            // FILL_PARENT is the older name for MATCH_PARENT, so the dialog window is set to fill
            // its parent in both directions.
            window.setLayout(
						ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);

        }
    }
}

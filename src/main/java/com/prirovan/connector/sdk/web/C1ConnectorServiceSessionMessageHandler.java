/*
 * Exposes postMessage to JavaScript in a WebView under INTERFACE_NAME. Each message is parsed, the
 * session id is saved on the connector first, and then the service session is checked through the
 * connector with the caller's callback.
 */
package com.prirovan.connector.sdk.web;

import android.webkit.JavascriptInterface;

import com.prirovan.connector.sdk.C1Connector;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorSessionResponse;
import com.prirovan.connector.sdk.exception.PreferencesException;
import com.prirovan.connector.sdk.logging.C1Logger;
import com.prirovan.connector.sdk.remoting.WebServiceCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bridge a web page uses to hand the app a service session it created: the page posts
 * {"service_id": ..., "service_session_id": ...}; the session is stored and then validated with
 * the server.
 */
public class C1ConnectorServiceSessionMessageHandler {

    /**
     * The name that the page's script uses to reach this object once it is added with
     * addJavascriptInterface.
     */
    public static final String INTERFACE_NAME = "C1ConnectorServiceSession";

    private final C1Connector connector;
    private final WebServiceCallback<C1ConnectorSessionResponse> callback;

    public C1ConnectorServiceSessionMessageHandler(C1Connector connector, WebServiceCallback<C1ConnectorSessionResponse> callback) {
        this.connector = connector;
        this.callback = callback;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        try {
            JSONObject json = new JSONObject(message);
            // Both keys are required, because getString throws JSONException when one is missing.
            // A missing service_id fails only after the session id has already been stored.
            connector.setSessionServiceId(json.getString("service_session_id"));
            connector.validateServiceSession(json.getString("service_id"), callback);
        } catch (JSONException | PreferencesException e) {
            C1Logger.error("[postMessage] " + e.getMessage());
            callback.onFailure(e);
        }
    }
}

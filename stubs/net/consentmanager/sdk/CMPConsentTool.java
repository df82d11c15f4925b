// Stand-in for the consentmanager SDK (net.consentmanager.sdk), which is not served. Instead of the
// consent layer's web view it shows the decision it is given: initialize() opens the layer when no
// consent is stored yet; decide(...), the user's choice handed in by a test, stores the consent
// string that the decision makes and closes the layer. Each step calls the app's callbacks.
package net.consentmanager.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import net.consentmanager.sdk.common.callbacks.OnCloseCallback;
import net.consentmanager.sdk.common.callbacks.OnOpenCallback;

public final class CMPConsentTool {
    private static final String PREFS = "net.consentmanager.sdk";
    private static final String KEY_CONSENT = "cmp_consent_string";

    private static CMPConsentTool instance;

    private final Context context;
    private final String codeId;
    private final String domain;
    private final String appName;
    private final String language;
    private final OnOpenCallback openCallback;
    private final OnCloseCallback closeCallback;
    private boolean layerOpen;

    private CMPConsentTool(Context context, String codeId, String domain, String appName, String language,
                           OnOpenCallback openCallback, OnCloseCallback closeCallback) {
        this.context = context.getApplicationContext();
        this.codeId = codeId;
        this.domain = domain;
        this.appName = appName;
        this.language = language;
        this.openCallback = openCallback;
        this.closeCallback = closeCallback;
    }

    public static CMPConsentTool createInstance(Context context, String codeId, String domain, String appName,
                                                String language, String idfa, int timeout,
                                                OnOpenCallback openCallback, OnCloseCallback closeCallback) {
        instance = new CMPConsentTool(context, codeId, domain, appName, language, openCallback, closeCallback);
        return instance;
    }

    /** The tool made last by createInstance, or null. */
    public static CMPConsentTool getInstance() {
        return instance;
    }

    /** Opens the consent layer on first start, that is while no consent string is stored. */
    public void initialize(Context context) {
        if (exportCmpString(context).isEmpty()) {
            openCmpConsentToolView(context);
        }
    }

    public void openCmpConsentToolView(Context context) {
        layerOpen = true;
        if (openCallback != null) {
            openCallback.onWebViewOpened();
        }
    }

    public boolean isLayerOpen() {
        return layerOpen;
    }

    /**
     * The user's choice in the open layer: stores the consent string for accept-all or
     * reject-all and closes the layer. Without an open layer nothing happens.
     */
    public void decide(boolean acceptAll) {
        if (!layerOpen) {
            return;
        }
        String plain = "cmp;" + codeId + ";" + domain + ";" + appName + ";" + language + ";"
                + (acceptAll ? "acceptAll" : "rejectAll") + ";" + System.currentTimeMillis();
        // The consent string is built here from the tool's own settings, while in the SDK it comes
        // from its consent layer.
        String consent = Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_PADDING);
        prefs(context).edit().putString(KEY_CONSENT, consent).apply();
        layerOpen = false;
        if (closeCallback != null) {
            closeCallback.onWebViewClosed();
        }
    }

    /** The stored consent string, empty when the user has not decided yet. */
    public static String exportCmpString(Context context) {
        return prefs(context).getString(KEY_CONSENT, "");
    }

    /** A click on a link of the consent layer: opens the link's address outside the app. */
    public static void a(Context context, String url, android.view.View view) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url));
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

package app.webview;

import android.content.Context;
import android.webkit.WebView;

import app.billing.PushNotificationTracking;
import app.config.AppPreferencesManager;
import app.config.ConfigManager;
import app.di.ModuleLambda;

import ch.nzz.vamp.data.model.CustomEvent;

import app.font.FontChangeManager;

import html.HtmlBuilder;

import app.json.GsonProvider;

import kotlin.jvm.functions.Function1;

public final class WebViewScripts {
    public final Context context;
    public final ConfigManager configManager;
    public final GsonProvider gsonProvider;
    public final FontChangeManager fontChangeManager;
    public final AppPreferencesManager appPreferencesManager;

    /**
     * Helper for evaluating scripts in a WebView.
     *
     * @param context the application context.
     * @param configManager handles app configuration.
     * @param gsonProvider provides Gson instance for JSON conversion.
     * @param fontChangeManager manages font changes.
     * @param appPreferencesManager handles app preferences.
     */
    public WebViewScripts(
            Context context,
            ConfigManager configManager,
            GsonProvider gsonProvider,
            FontChangeManager fontChangeManager,
            AppPreferencesManager appPreferencesManager) {
        this.context = context;
        this.configManager = configManager;
        this.gsonProvider = gsonProvider;
        this.fontChangeManager = fontChangeManager;
        this.appPreferencesManager = appPreferencesManager;
    }

    /**
     * Push notification parameters are inserted into window.dS global object
     *
     * @param webView to which the side effect takes place.
     * @param pushObject used to communicate push script.
     */
    public final void pushNotification(WebView webView, PushNotificationTracking pushObject) {
        // A null push object leaves window.dS untouched.
        if (pushObject == null) return;
        // The object is created if absent, then pushNotification is replaced whole by the
        // serialized object.
        evaluateScript(webView, "\n            window.dS = window.dS || {};\n            window.dS.pushNotification = window.dS.pushNotification || {};\n            window.dS.pushNotification = " + this.gsonProvider.getGson().toJson(pushObject) + ";\n        ", ModuleLambda.errorSink);
    }

    /**
     * A function that allows dispatching events in the web layer.
     *
     * @param webView to which the side effect takes place.
     * @param data the event to dispatch.
     * @param callback used to communicate the back state of the evaluation.
     */
    public static void dispatchEvent(WebView webView, CustomEvent data, Function1 callback) {
        // The event is inserted through its toString, so that text must be a valid JavaScript
        // expression.
        evaluateScript(webView, "window.dispatchEvent(" + data + ");", callback);
    }

    /**
     * Evaluates the given script inside a self-invoking function in the web layer.
     *
     * @param webView to which the side effect takes place.
     * @param data the script to evaluate.
     * @param callback used to communicate the back state of the evaluation.
     */
    public static void evaluateScript(WebView webView, String data, Function1 callback) {
        // A null WebView skips evaluation, and the callback is then never invoked.
        if (webView == null) return;

        // Execute JavaScript asynchronously and handle callback
        String script = HtmlBuilder.wrap("javascript:(function() { \n                        ", data, "\n                    })()");
        webView.evaluateJavascript(script, new JsValueCallback(callback));
    }

}

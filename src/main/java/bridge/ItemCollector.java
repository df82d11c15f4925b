/*
 * An abstract WebViewConfig subclass adding three mutable fields that start unset; subclasses or
 * callers fill them, and fragment may stay null.
 */
package bridge;

import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import app.ui.BridgeDelegate;

import ui.WebViewConfig;

/**
 * The base of a template's JavaScript bridge, the object handed to the template's page: what it
 * acts for, the WebView it is added to and the dialog fragment that shows that WebView, if any.
 */
public abstract class ItemCollector extends WebViewConfig {
    public BridgeDelegate delegate;
    public WebView webView;
    public DialogFragment fragment;
}

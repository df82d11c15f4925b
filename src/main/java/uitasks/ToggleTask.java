/*
 * A Runnable whose work depends on kind. Kind 1 first runs action and then, if the bridge's holder
 * has a web view, passes flag to it as the comments-opened state; other kinds do nothing.
 */
package uitasks;

import app.webview.JsBridge;

import ch.nzz.vamp.presentation.ui.webview.VampWebView;

import kotlin.jvm.functions.Function0;

/**
 * A task for the main thread whose work is picked by kind. Kind 1: the page's comments section was
 * opened (flag set) or closed (flag cleared); the bars are toggled and the web view told.
 */
public final class ToggleTask implements Runnable {
    public final int kind;
    public final JsBridge bridge;
    public final Function0<?> action;
    public final boolean flag;

    public ToggleTask(int kind, JsBridge bridge, Function0<?> action, boolean flag) {
        this.kind = kind;
        this.bridge = bridge;
        this.action = action;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (kind == 1) {
            // action runs first, and it runs even when no web view is attached.
            action.invoke();
            VampWebView webView = bridge.webViewHolder.getWebView();
            if (webView != null) {
                webView.setCommentsOpened(flag);
            }
        }
    }
}

package app.webview;

/**
 * The page a context menu's picked link loads into (the article's WebViewFragment).
 */
public interface ContextMenuItemSelector {
}

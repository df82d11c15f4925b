/*
 * WebView visual-state callback that also reports completion with an event count.
 */
package app.events;

public interface CompletionCallback extends androidx.webkit.WebViewCompat.VisualStateCallback {

    void onComplete(long eventCount);
}

/*
 * Completes a suspended coroutine with the municipalities list decoded from a WebView JavaScript
 * result. The result arrives as a quoted, escaped JSON string; it is unwrapped, parsed with Gson,
 * and any failure resumes with an empty list instead.
 */
package app.webview;

import android.webkit.ValueCallback;

import ch.nzz.vamp.presentation.ui.webview.JSProviderGetMunicipalitiesItemType;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.CancellableContinuation;
import kotlin.coroutines.Continuation;

import java.lang.reflect.Type;

import textsearch.StringUtilsKt;

public final class MunicipalitiesCallback implements ValueCallback<String> {
    public final WebViewScripts scripts;
    public final Continuation continuation;

    public MunicipalitiesCallback(WebViewScripts webViewScripts, CancellableContinuation cancellableContinuation) {
        this.scripts = webViewScripts;
        this.continuation = cancellableContinuation;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(String obj) {
        String it = (String) obj;
        Continuation continuation = this.continuation;
        // Example: "[{\"a\":1}]" loses its outer quotes and then its backslash escapes, giving
        // [{"a":1}]. A null, too-short or malformed value throws and lands in the catch block.
        try {
            // Strip the surrounding quotes and unescape the returned JSON string
            String substring = it.substring(1, it.length() - 1);
            String replace = StringUtilsKt.replace(substring, "\\\"", "\"");
            Type type = new JSProviderGetMunicipalitiesItemType().getType();
            Object d = this.scripts.gsonProvider.getGson().fromJson(replace, type);
            // Checking isActive avoids resuming a continuation that was already cancelled or
            // completed.
            if (((CancellableContinuation) continuation).isActive()) {
                ((CancellableContinuation) continuation).resumeWith(d);
            }
        } catch (Exception e) {
            CancellableContinuation cancellableContinuation = (CancellableContinuation) continuation;
            if (cancellableContinuation.isActive()) {
                cancellableContinuation.resumeWith(EmptyList.INSTANCE);
            }
        }
    }
}

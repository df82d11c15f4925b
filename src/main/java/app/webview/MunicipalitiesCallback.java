package app.webview;

import android.webkit.ValueCallback;

import ch.nzz.vamp.presentation.ui.webview.JSProvider$getMunicipalities$2$1$itemType$1;

import collections.EmptyItems;

import coroutines.PendingContinuation;
import coroutines.Resumable;

import java.lang.reflect.Type;

import textsearch.StringUtilsKt;

/**
 * Resumes a suspended caller with the parsed municipalities, or with an empty list on any failure,
 * so the caller never stays suspended on bad output.
 */
public final class MunicipalitiesCallback implements ValueCallback {
    public final WebViewScripts scripts;
    public final Resumable continuation;

    public MunicipalitiesCallback(WebViewScripts webViewScripts, PendingContinuation cancellableContinuation) {
        this.scripts = webViewScripts;
        this.continuation = cancellableContinuation;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        String it = (String) obj;
        Resumable continuation = this.continuation;
        try {
            // Strip the surrounding quotes and unescape the returned JSON string
            String substring = it.substring(1, it.length() - 1);
            String replace = StringUtilsKt.replace(substring, "\\\"", "\"");
            Type type = new JSProvider$getMunicipalities$2$1$itemType$1().type;
            Object d = this.scripts.gsonProvider.getGson().fromJson(replace, type);
            // Checked so a cancelled continuation is not resumed.
            if (((PendingContinuation) continuation).isActive()) {
                ((PendingContinuation) continuation).resumeWith(d);
            }
        } catch (Exception e) {
            PendingContinuation cancellableContinuation = (PendingContinuation) continuation;
            if (cancellableContinuation.isActive()) {
                cancellableContinuation.resumeWith(EmptyItems.INSTANCE);
            }
        }
    }
}

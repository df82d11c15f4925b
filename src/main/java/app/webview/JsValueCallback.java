/*
 * Adapts a WebView JavaScript-result callback to a Kotlin function: it casts the delivered value
 * to String and passes it on unchanged.
 */
package app.webview;

import android.webkit.ValueCallback;

import kotlin.jvm.functions.Function1;

public final class JsValueCallback implements ValueCallback {
    public final Function1 callback;

    public JsValueCallback(Function1 function1) {
        this.callback = function1;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object str) {
        String it = (String) str;
        Function1 function1 = this.callback;
        function1.invoke(it);
    }
}

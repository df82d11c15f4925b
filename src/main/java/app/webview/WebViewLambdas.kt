/*
 * Two callback instances share this class and are told apart by kind: JSON_BUILDER_ACTION has kind
 * 0 and DISPATCH_CALLBACK has kind 1.
 */
package app.webview

import kotlin.jvm.internal.Lambda

/**
 * The web view code's shared callbacks that keep no state, one instance per use.
 */
class WebViewLambdas private constructor(
    @JvmField val kind: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Both branches do nothing, so either instance ignores its argument and returns Unit.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            // The JSON defaults module declares no definitions; nothing resolves from it.
            0 -> Unit
            // The result of a dispatched event's script is not used.
            else -> Unit
        }
    }

    companion object {
        @JvmField
        val JSON_BUILDER_ACTION = WebViewLambdas(0)

        @JvmField
        val DISPATCH_CALLBACK = WebViewLambdas(1)
    }
}

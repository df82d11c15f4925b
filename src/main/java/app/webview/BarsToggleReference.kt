package app.webview

// Reference to the fragment's expandBars (kind 0) or collapseBars (kind 1)
class BarsToggleReference(
    private val receiver: WebViewFragment,
    private val kind: Int
) : () -> Unit {

    /**
     * Kind 0 expands the bars to 1.0 without the flag. Every other kind collapses them to 0.0 with
     * the flag set.
     */
    override fun invoke() {
        when (kind) {
            0 -> receiver.getWebView()?.animateBars(1.0f, false)
            else -> receiver.getWebView()?.animateBars(0.0f, true)
        }
    }
}

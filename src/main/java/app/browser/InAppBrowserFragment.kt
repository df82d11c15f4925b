/*
 * Shows a web page inside the app in a WebView with back, forward, share and close buttons.
 * onCreate registers a back-press callback and reads the "url" argument. onViewCreated then binds
 * the views by hand, applies the in-app browser settings from the configuration to a
 * BrowserWebViewClient, and either loads the URL or restores earlier WebView state. The binding
 * field is non-null only between a successful onViewCreated and onDestroyView, and
 * onSaveInstanceState uses it to save the WebView state that a recreated view restores.
 */
package app.browser

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import app.actions.ClickDispatcher2
import app.config.ConfigManager
import app.onboarding.ServiceLocator
import app.ui.binding.ArticleBinding
import ixdadex.LazyFactory
import ch.azmedien.az_live_baselland.R
import downloads.DownloadManagerHolder
import ixdadex.FragmentArgumentProvider
import logging.AppLog

/**
 * A Fragment that provides an in-app browser experience using a WebView.
 */
class InAppBrowserFragment() : Fragment(R.layout.fragment_in_app_browser) {

    private var binding: ArticleBinding? = null
    private var url: String = ""
    /**
     * Created on first access without synchronization, so it must only be touched from one thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE, LazyFactory(this, FragmentArgumentProvider(this, 2), 24))
    /**
     * Both lookups are resolved lazily and are cast to ConfigManager and DownloadManagerHolder at
     * use, so a different type fails there with ClassCastException.
     */
    private val configProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLocator(this, 5))
    private val downloadHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLocator(this, 6))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so the dispatcher drops it when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, androidx.fragment.app.n0_2(this, 9, 0))
        // requireArguments throws if no arguments bundle was set, while a bundle without "url"
        // leaves the URL empty.
        url = requireArguments().getString("url", "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val className = InAppBrowserFragment::class.java.getSimpleName()
        AppLog.event("ScreenEnter")
        AppLog.screen(className)
        val rootView = requireView()

        // Binds the layout's views by hand; the first one that is missing is reported by its ID.
        var missingId = R.id.bottomBar
        val bottomBar = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, R.id.bottomBar) as ConstraintLayout?
        if (bottomBar != null) {
            missingId = R.id.closeButton
            val closeButton = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, R.id.closeButton) as ImageButton?
            if (closeButton != null) {
                missingId = R.id.navigateBackButton
                val navigateBackButton = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, R.id.navigateBackButton) as ImageButton?
                if (navigateBackButton != null) {
                    missingId = R.id.navigateForwardButton
                    val navigateForwardButton =
                        androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, R.id.navigateForwardButton) as ImageButton?
                    if (navigateForwardButton != null) {
                        missingId = R.id.shareButton
                        val shareButton = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, R.id.shareButton) as ImageButton?
                        if (shareButton != null) {
                            missingId = R.id.topGuideline
                            val topGuideline = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, R.id.topGuideline) as Guideline?
                            if (topGuideline != null) {
                                missingId = R.id.webView
                                val webView = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, R.id.webView) as WebView?
                                if (webView != null) {
                                    // The root view is cast to ConstraintLayout, so a different
                                    // root type in the layout throws here.
                                    val binding = ArticleBinding(
                                        rootView as ConstraintLayout,
                                        bottomBar,
                                        closeButton,
                                        navigateBackButton,
                                        navigateForwardButton,
                                        shareButton,
                                        topGuideline,
                                        webView,
                                        0
                                    )
                                    this.binding = binding

                                    // JavaScript and DOM storage are switched on before any page
                                    // loads, so the first page already runs with them.
                                    webView.settings.javaScriptEnabled = true
                                    webView.settings.domStorageEnabled = true
                                    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

                                    val config = (configProvider as ConfigManager).config
                                    // Missing configuration sections default to no URL restriction
                                    // and empty host and extension lists.
                                    val limitToSupportedUrls =
                                        config?.general?.inAppBrowser?.limitToSupportedUrls ?: false

                                    val supportedUrls = config?.general?.inAppBrowser?.formattedSupportedUrls
                                        ?: emptyList()

                                    val downloadableExtensions =
                                        config?.general?.inAppBrowser?.downloadableFileExtensions
                                            ?: emptyList()

                                    webView.webViewClient = BrowserWebViewClient(
                                        context = this,
                                        limitToSupportedUrls = limitToSupportedUrls,
                                        supportedHosts = supportedUrls,
                                        downloadableExtensions = downloadableExtensions,
                                        downloadManagerHolder = downloadHandler as DownloadManagerHolder
                                    )

                                    // On first creation the URL is loaded; on recreation the
                                    // WebView state saved in onSaveInstanceState is restored
                                    // instead, so the URL is not loaded again.
                                    if (savedInstanceState == null) {
                                        webView.loadUrl(url)
                                    } else {
                                        webView.restoreState(savedInstanceState)
                                    }

                                    // Each listener gets the binding created above and keeps that
                                    // reference even after the field is cleared in onDestroyView.
                                    navigateBackButton.setOnClickListener(ButtonClickListener(binding, this, 0))
                                    navigateForwardButton.setOnClickListener(ButtonClickListener(binding, this, 1))
                                    shareButton.setOnClickListener(ButtonClickListener(binding, this, 2))
                                    closeButton.setOnClickListener(ClickDispatcher2(this, 10))
                                    // Returning here skips the exception below, which is reached
                                    // only when a lookup returned null.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId still holds the ID of the first absent view, so if shareButton is missing the
        // message names that ID's resource name.
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val className = InAppBrowserFragment::class.java.getSimpleName()
        AppLog.event("ScreenExit")
        AppLog.screen(className)
        // Clearing the binding lets the views be released, and from then on onSaveInstanceState
        // skips saving WebView state.
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val binding = binding
        // State is saved only while a view binding exists, and the WebView is taken from the
        // binding's tag field.
        if (binding != null) {
            val webView = binding.tag as WebView?
            if (webView != null) {
                webView.saveState(outState)
            }
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Posts a callback for this fragment to the host activity's UI thread, if attached.
     */
    fun dismissOnUiThread() {
        // getActivity is null once the fragment is detached, and then nothing is posted.
        getActivity()?.runOnUiThread(androidx.activity.b_2(this, 10))
    }

    /**
     * Animated clean dismissal.
     */
    fun dismissWithAnimation() {
        // The fragment removes itself from its parent manager, sliding out toward the bottom, and
        // 0 for the last two arguments means no pop animations.
        val transaction = getParentFragmentManager().beginTransaction()
        transaction.setCustomAnimations(
            R.anim.slide_in_from_bottom,
            R.anim.slide_out_to_bottom,
            0,
            0
        )
        // commit runs asynchronously and throws IllegalStateException if the host's state has
        // already been saved.
        transaction.remove(this).commit()
    }

    companion object {
        /**
         * Utility to disable buttons when they can't be used.
         */
        fun setButtonEnabled(button: ImageButton, isEnabled: Boolean) {
            // Disabled buttons are both made non-clickable and faded to 30% opacity, and enabling
            // restores full opacity.
            if (isEnabled) {
                button.isEnabled = true
                button.alpha = 1.0f
            } else {
                button.isEnabled = false
                button.alpha = 0.3f
            }
        }
    }
}

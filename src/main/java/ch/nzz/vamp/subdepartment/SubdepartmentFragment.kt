package ch.nzz.vamp.subdepartment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.navigation.fragment.navArgs
import app.article.ArticleViewModel
import app.navigation2.CustomerSettings
import bindings.SubdepartmentBinding
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.audio.PlaybackService
import ch.nzz.vamp.audio.model.Track
import app.events.ErrorResource
import ch.nzz.vamp.data.model.ArticleModel
import app.font.FontChangeManager
import app.json.GsonProvider
import timber.log.Timber
import app.snackbar.ActivityHost
import ch.nzz.vamp.MainActivity
import app.actions.HomeViewModel
import app.wiring.SubdepartmentFragmentArgs
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import app.perf.SharedHelper
import app.webview.ArticleHost
import app.webview.WebViewFragment

/**
 * Shows one web page in a child WebViewFragment and acts as its ArticleHost, restoring url, title
 * and urlType across recreation.
 */
class SubdepartmentFragment : Fragment(R.layout.fragment_subdepartment), ArticleHost {

    private var binding: SubdepartmentBinding? = null

    private val mainViewModel: HomeViewModel by activityViewModel()
    private val articleViewModel: ArticleViewModel by viewModel()
    private val args by navArgs<SubdepartmentFragmentArgs>()
    private var url: String? = null
    private var title: String? = null

    private val koin: Koin by lazy { getKoin() }

    private val gsonProvider: GsonProvider by inject()

    private val billingProvider: CustomerSettings by inject()

    private val fontManager: FontChangeManager by inject()

    private var urlType: URLType? = URLType.Generic

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = gsonProvider.gson.toJson(args)

        val screenName = if (arguments != null) "SubdepartmentFragment, arguments: $arguments" else "SubdepartmentFragment"
        val logger = Timber.Forest
        logger.tag("ScreenEnter")
        logger.i(screenName)

        binding = SubdepartmentBinding.bind(requireView())

        // Restored state takes priority over nav args, so a url set through openUrl survives
        // recreation instead of falling back to args.url.
        if (savedInstanceState != null) {
            if(url == null){
                // A url already held in this instance is kept; a saved state without url or title
                // throws rather than showing an empty page.
                url = savedInstanceState.getString("bundle_url") ?: throw IllegalArgumentException("URL param in sub department is required.")
            }
            title = savedInstanceState.getString("bundle_title") ?: throw IllegalArgumentException("TITLE param in sub department is required.")
            // A missing or non-URLType value falls back to Generic.
            urlType = (savedInstanceState.get("bundle_type") as? URLType) ?: URLType.Generic
        } else {
            if(url == null){
                url = args.url
            }
            title = args.title
            urlType = args.urlType
        }

        binding?.let {
            billingProvider.setup(it.root, mainViewModel)
            billingProvider.setupNavigation(it.root, androidx.navigation.fragment.NavHostFragment.findNavController(this))
            it.headerToolbar.actionView.setOnClickListener {
                mainViewModel.openSettings()
            }

            val currentUrl = url
            // The bottom bar is bound and shown only when the url matches "briefing"; otherwise it
            // keeps its layout visibility.
            if (currentUrl != null && currentUrl.contains("briefing", false)) {
                it.bottomBarContent.bindLifecycle(viewLifecycleOwner)
                it.bottomBar.isVisible = true
            }
        }

        // Added once with the tag "WebviewFragment", which stopPlayback uses to find it again; a
        // recreated view gets the kept one back from the child fragment manager.
        if (childFragmentManager.findFragmentByTag("WebviewFragment") == null) url?.let { currentUrl ->
            val webFragment = SharedHelper.newInstance(
                currentUrl,
                false,
                "", null, false, false,
                true,
                args.referringElement, 0
            )

            childFragmentManager.commit {
                add(R.id.subdepartmentFrameContainer, webFragment, "WebviewFragment")
            }
        }

        // Region, font, login and user changes all route to stopPlayback.
        billingProvider.observe(mainViewModel, viewLifecycleOwner, ::regionObserver)

        fontManager.bind(
            articleViewModel,
            viewLifecycleOwner,
            ::changeFontObserver
        )

        mainViewModel.isUserLoggedIn.observe(viewLifecycleOwner, ::loginClickHandler)
        mainViewModel.user.observe(viewLifecycleOwner, ::userClickHandler)
        mainViewModel.audioLoginConfirmed.observe(viewLifecycleOwner, ::audioLoginClickHandler)
    }

    private fun regionObserver(value: Any?) {
        stopPlayback()
    }

    private fun changeFontObserver(value: Any?) {
        stopPlayback()
    }

    private fun loginClickHandler(value: Any?) {
        stopPlayback()
    }

    private fun userClickHandler(value: Any?) {
        stopPlayback()
    }

    /** Plays the bottom bar's article once its play action is confirmed (a signed-in reader). */
    private fun audioLoginClickHandler(value: ErrorResource<Unit>) {
        // A handled event (heard again by a new view) plays nothing.
        value.getContentIfNotHandled() ?: return
        // No bound bar or no article model means nothing is sent to the player.
        val article = binding?.bottomBarContent?.articleModel ?: return
        // A detached fragment has no context, so the service is not started.
        context?.let {
            // A single-track playlist starting at index 0, playing immediately rather than paused.
            val trackstack = listOf(Track(article))
            val intent = Intent(it, PlaybackService::class.java)
            intent.putExtra("playlist", ArrayList(trackstack))
            intent.putExtra("startIndex", 0)
            intent.putExtra("startPlayerInPausedState", false)
            intent.action = "playlist"
            it.startService(intent)
        }
    }

    override fun onDestroyView(){
        super.onDestroyView()
        val logger = Timber.Forest
        logger.tag("ScreenExit")
        logger.i("SubdepartmentFragment")
        // Cleared so the destroyed view is not held; binding calls after this are no-ops.
        binding = null
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // Falls back to nav args so saved state always carries values the restore branch accepts.
        savedInstanceState.putString("bundle_url", url ?: args.url)
        savedInstanceState.putString("bundle_title", title ?: args.title)
        savedInstanceState.putSerializable("bundle_type", urlType ?: args.urlType)
        super.onSaveInstanceState(savedInstanceState)
    }

    // ArticleHost interface

    override fun isOnline(): Boolean = true

    override fun getMainActivity(): MainActivity? = activity as MainActivity?

    /** The activity, which tracks what the hosted page reports. */
    override fun getAnalytics(): ActivityHost? = activity as? ActivityHost

    override fun playTrack(
        articleId: String?,
        track: Track?,
        shareUrl: String?,
        Section: String?,
        referringElement: String?,
        referrerOrigin: String?
    ) {
        // Missing article id or url become empty strings rather than null.
        binding?.bottomBarContent?.articleModel = ArticleModel(
            articleId ?: "",
            url ?: "",
            referrerOrigin,
            trackInfo = track?.trackInfo,
            shareUrl = shareUrl
        )
        binding?.bottomBarContent?.updateButtons()
    }

    override fun stopPlayback() {
        try {
            // The lookup is wrapped in try because the child manager or cast may fail; failures
            // are only logged.
            val webFragment = childFragmentManager.findFragmentByTag("WebviewFragment") as? WebViewFragment
            if (webFragment != null) {
                // Only the referring element from nav args is injected, and only when it is
                // non-null.
                args.referringElement?.let { element ->
                    webFragment.injectReferringElement(element)
                }
            }
        } catch (e: Exception) {
            val logger = Timber.Forest
            logger.tag("VAMP")
            logger.e(e, "Failed to inject tracking header")
        }
    }

    /**
     * Returns the title, not the url.
     */
    override fun getCurrentUrl(): String? = title

    /**
     * Only stores the url; the loaded web fragment is not updated until the view is created again.
     */
    override fun openUrl(url: String) { this.url = url }

    override fun canNavigate(destinationId: String?, webUrl: String?): Boolean = false

}

/*
 * Runs the whole app against a local backend server and tests the article view from end to end. It
 * covers the home page's web view client and JavaScript bridge, the article pager and its bottom
 * bar, bookmarks, sharing, the briefing page, the in-app browser and the paywall. The server
 * starts once for the class, and each test launches the app fresh through AppStart and stops Koin
 * afterwards. The main looper is paused, so nothing the app schedules runs until
 * AppStart.idleUntil moves it on, and every wait is asserted true. Page scripts are imitated by
 * posting JSON messages to a page's bridge, and the results are read from the navigation
 * controller, views, recorded server requests and Robolectric's shadows.
 */
package ch.nzz.vamp.jobs

import android.content.Intent
import android.net.Uri
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.TextView
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import app.browser.InAppBrowserFragment
import app.profile.ProfileManager
import app.webview.VampWebViewClient
import app.webview.WebViewFragment
import backend.BackendServer
import backend.BackendTestSupport
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.MainActivity
import ch.nzz.vamp.VampApp
import ch.nzz.vamp.audio.model.Track
import ch.nzz.vamp.data.model.PayWall
import ch.nzz.vamp.ixdadex.IxdaDexFragment
import ch.nzz.vamp.subdepartment.SubdepartmentFragment
import app.actions.HomeViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.AppStartRunner

/** Jobs of the article view: web view and bridge, article pager, bookmarks, sharing, in-app browser. */
@RunWith(AppStartRunner::class)
@Config(application = VampApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ArticleJobsTest {

    companion object {
        /**
         * Shared by every test. The requests it records are what the bookmark checks count.
         */
        lateinit var server: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            server = AppStart.startBackend()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = BackendTestSupport.stop(server)

        /** A page's message asking for the article pager over three articles, starting on the second. */
        const val OPEN_ARTICLES = """{"type":"navigate","payload":{"to":"article","id":"ld.2","title":"Zwei",
            "metadata":{"documentsUrls":["/region/ld.1","/region/ld.2","/region/ld.3"],
            "mp3":{"3":{"url":"http://backend.test/audio/3.mp3","title":"Drei vorgelesen"}}}}}"""

        /** The briefing page's report of its article, which has a reading to play. */
        const val BRIEFING_ARTICLE = """{"type":"articleLoaded","payload":{"metadata":{"nzzId":"ld.9","title":"Der Morgen",
            "fullUrl":"https://www.backend.test/briefing/der-morgen-ld.9","audioUrl":"http://backend.test/audio/9.mp3"}}}"""
    }

    /**
     * Koin is global, so it is stopped after each test. Otherwise the next launch would find a
     * Koin context already started.
     */
    @After
    fun stopApp() = stopKoin()

    /**
     * Asks the navigation host's child manager for its primary fragment, which is the destination
     * on screen.
     */
    private fun shown(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** Lets the start's own loading finish (no request to the backend for 1.5 s). */
    private fun settle() = AppStart.settle(server)

    /**
     * A minimal WebResourceRequest for calling shouldOverrideUrlLoading directly: main frame, GET,
     * a user gesture, no redirect and no headers.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private fun openPager(activity: MainActivity): IxdaDexFragment {
        // OPEN_ARTICLES is posted to the home page's bridge, and the wait below proves that
        // navigation reached the pager.
        AppStart.bridge(AppStart.homePage(activity, server)).postMessage(OPEN_ARTICLES)
        assertTrue(AppStart.idleUntil { activity.getNavController()?.currentDestination?.id == R.id.ixdaDexFragment })
        val pager = shown(activity) as IxdaDexFragment
        // Waits for all three documentsUrls to become articles. The pager opens on ld.2, which is
        // index 1.
        assertTrue(AppStart.idleUntil { pager.articles.size == 3 })
        return pager
    }

    /** The article page the pager shows at [position], once its web view was asked for it. */
    private fun articlePage(pager: IxdaDexFragment, position: Int): WebViewFragment {
        // Set inside the idleUntil lambda so that the page found there outlives the loop.
        var page: WebViewFragment? = null
        // Of the pager's child web pages, only the one whose url matches articles[position] and
        // whose web view already exists counts.
        assertTrue(AppStart.idleUntil {
            page = pager.childFragmentManager.fragments.filterIsInstance<WebViewFragment>()
                .firstOrNull { it.url == pager.articles[position].url && it.getWebView() != null }
            page != null
        })
        return page!!
    }

    /** The side menu's briefing page (files/baum.json), once its page reported its article to the bottom bar. */
    private fun openBriefing(activity: MainActivity): View {
        // Taps the side menu row labelled Briefing and waits for the section fragment.
        AppStart.sideMenuRow(activity, "Briefing").performClick()
        assertTrue(AppStart.idleUntil { activity.getNavController()?.currentDestination?.id == R.id.subdepartmentFragment })
        val briefing = shown(activity) as SubdepartmentFragment
        var page: WebViewFragment? = null
        assertTrue(AppStart.idleUntil {
            page = briefing.childFragmentManager.fragments.filterIsInstance<WebViewFragment>().firstOrNull { it.getWebView() != null }
            page != null
        })
        // The wait on the play button's visibility is what confirms that the bottom bar received
        // the article and its audioUrl.
        AppStart.bridge(page!!).postMessage(BRIEFING_ARTICLE)
        val view = briefing.requireView()
        assertTrue(AppStart.idleUntil { view.findViewById<View>(R.id.bottomBarPlay)!!.visibility == View.VISIBLE })
        return view
    }

    /** The track of the playlist the app handed the playback service last, if any (the started services are consumed). */
    private fun startedTrack(): Track? =
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }.filter { it.action == "playlist" }
            .lastOrNull()?.let { (it.getSerializableExtra("playlist") as List<*>).single() as Track }

    /** The text of the share sheet the activity opened. */
    private fun sharedText(activity: MainActivity): String? {
        // Started activities are taken off the queue one by one until a chooser turns up. Anything
        // else started in between is dropped.
        var chooser: Intent? = null
        assertTrue(AppStart.idleUntil {
            chooser = shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }
            chooser != null
        })
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT. The untyped
        // getParcelableExtra is deprecated on newer APIs, hence the suppression.
        @Suppress("DEPRECATION")
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        return send.getStringExtra(Intent.EXTRA_TEXT)
    }

    /** The icon (Merken, or Gemerkt once bookmarked) that a bottom bar's bookmark action shows above its text. */
    private fun bookmarkIcon(bookmark: TextView) = bookmark.compoundDrawablesRelative[1]?.let { shadowOf(it).createdFromResId }

    /** Two taps on [bookmark]: the backend stores the bookmark of article [id] and the action shows Gemerkt, then removes it. */
    private fun assertBookmarkToggles(bookmark: TextView, id: String, viewModel: HomeViewModel) {
        // Counts recorded requests of one method whose path contains /bookmarks/ and ends with the
        // article's document id. Requiring exactly 1 also catches a request sent twice.
        fun bookmarkCalls(method: String) = server.requests.count {
            it.method == method && it.path.contains("/bookmarks/") && it.path.endsWith("/documents/$id")
        }
        // First tap: one PUT, the id appears in the view model's bookmarks, and the icon turns
        // filled.
        bookmark.performClick()
        assertTrue("no bookmark stored", AppStart.idleUntil { bookmarkCalls("PUT") == 1 })
        assertTrue(AppStart.idleUntil { viewModel.bookmarks.value.orEmpty().any { it == id } })
        assertTrue("not shown as bookmarked", AppStart.idleUntil { bookmarkIcon(bookmark) == R.drawable.ic_bookmark_filled })

        // A second tap on the same view reverses it: one DELETE, the id is gone, and the plain
        // icon is back.
        bookmark.performClick()
        assertTrue("bookmark not removed", AppStart.idleUntil { bookmarkCalls("DELETE") == 1 })
        assertTrue(AppStart.idleUntil { viewModel.bookmarks.value.orEmpty().none { it == id } })
        assertTrue("still shown as bookmarked", AppStart.idleUntil { bookmarkIcon(bookmark) == R.drawable.ic_bookmark })
    }

    /** Signs the reader of the backend's data in, as the login screen does, and refreshes the session. */
    private fun signIn(viewModel: HomeViewModel) {
        // Taken from the running Koin context, so this is the instance the app itself resolves.
        val profiles = GlobalContext.get().get<ProfileManager>()
        // the start's own session work first (it renews the connector's session tokens)
        AppStart.idleUntil { viewModel.user.value != null }
        // The login only starts once the backend has been quiet, so it does not overlap the
        // start's own requests.
        settle()
        // Both calls run in order in one coroutine on the view model's scope: first the login,
        // then the session refresh that updates user. The wait below sees the outcome.
        viewModel.viewModelScope.launch {
            profiles.login(null, "leser@backend.test", "geheim", false)
            viewModel.refreshUserSession(false)
        }
        assertTrue("not signed in", AppStart.idleUntil { viewModel.user.value?.signedIn == true })
    }

    @Test
    fun articlePageLoadsTheBridgeAnswersAndLinksGoWhereTheClientSays() {
        val activity = AppStart.launchHome().get()
        val page = AppStart.homePage(activity, server)
        val webView = page.getWebView() as WebView
        val shadow = shadowOf(webView)
        // lastAdditionalHttpHeaders holds the extra headers passed with the web view's latest
        // loadUrl, here the home page's load.
        assertEquals("mobile", shadow.lastAdditionalHttpHeaders["X-UA-Device"])
        assertEquals("android", shadow.lastAdditionalHttpHeaders["feature-os"])

        val client = shadow.webViewClient as VampWebViewClient

        // links: the page itself stays, other links are handed on and opened outside
        assertFalse(client.shouldOverrideUrlLoading(webView, request(page.url)))
        // false keeps the page's own URL in the web view. true means the client took over the
        // link, and it is then started outside as ACTION_VIEW.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://other.test/seite")))
        assertTrue(AppStart.idleUntil {
            shadowOf(activity).nextStartedActivity?.let { it.action == Intent.ACTION_VIEW && it.dataString == "https://other.test/seite" } == true
        })

        // the bridge: the page asks for another page of the site, which opens as a section
        AppStart.bridge(page).postMessage("""{"type":"navigate","payload":{"to":"page","path":"/region/liestal"}}""")
        assertTrue(AppStart.idleUntil { activity.getNavController()?.currentDestination?.id == R.id.subdepartmentFragment })
        assertEquals("http://backend.test/web/region/liestal",
            (shown(activity) as SubdepartmentFragment).requireArguments().getString("url"))
    }

    @Test
    fun aPageUpdatingItsAddressToAFullSiteUrlLoadsThePathOnTheConfiguredSite() {
        val activity = AppStart.launchHome().get()
        val page = AppStart.homePage(activity, server)
        // The full address on the site's own host is cut down to its path. substringBefore('?')
        // below ignores any query on the loaded URL, so only the address is compared.
        AppStart.bridge(page).postMessage("""{"type":"updateUri","payload":{"path":"https://www.backend.test/region/liestal"}}""")
        // the site's host is dropped: the path is loaded on the web base the config names, and opens as a section
        assertEquals("http://backend.test/web/region/liestal", shadowOf(page.getWebView() as WebView).lastLoadedUrl?.substringBefore('?'))
        // Besides loading in place, the same address also opens as a section.
        assertTrue(AppStart.idleUntil { activity.getNavController()?.currentDestination?.id == R.id.subdepartmentFragment })
        assertEquals("http://backend.test/web/region/liestal",
            (shown(activity) as SubdepartmentFragment).requireArguments().getString("url"))
    }

    @Test
    fun swipingThePagerMovesTheBottomBarAlong() {
        val activity = AppStart.launchHome().get()
        val pager = openPager(activity)
        // The main view model follows the pager's current article through currentArticleUrl.
        val viewModel = activity.mainViewModel
        val viewPager = pager.requireView().findViewById<ViewPager>(R.id.articleViewPager)!!
        val play = pager.requireView().findViewById<View>(R.id.bottomBarPlay)!!
        assertEquals(1, viewPager.currentItem)
        assertEquals("http://backend.test/web/2", viewModel.currentArticleUrl.value)
        assertEquals(View.GONE, play.visibility)

        // Setting currentItem to 2 stands for the swipe. The article url and the pager view
        // model's currentPosition should both follow.
        viewPager.currentItem = 2
        // The wait's result is not asserted here, so that the assertEquals below reports the
        // actual url if it never changes.
        AppStart.idleUntil { viewModel.currentArticleUrl.value == "http://backend.test/web/3" }
        assertEquals("http://backend.test/web/3", viewModel.currentArticleUrl.value)
        assertEquals(2, pager.ixdaDexViewModel().currentPosition.value)
        // the third article has a reading to play
        assertEquals(View.VISIBLE, play.visibility)
    }

    @Test
    fun theFontActionShowsAndHidesTheFontSizeSelector() {
        val activity = AppStart.launchHome().get()
        val pager = openPager(activity)
        val font = pager.requireView().findViewById<View>(R.id.bottomBarFontSize)!!
        // The selector belongs to the activity's binding, not to the pager's view.
        val selector = activity.binding.fontSizeSelector
        assertEquals(View.GONE, selector.visibility)
        font.performClick()
        assertTrue("selector not shown", AppStart.idleUntil { selector.visibility == View.VISIBLE })
        font.performClick()
        assertTrue("selector not hidden", AppStart.idleUntil { selector.visibility == View.GONE })
    }

    @Test
    fun bookmarkAnArticleAndRemoveIt() {
        val activity = AppStart.launchHome().get()
        val viewModel = activity.mainViewModel as HomeViewModel
        // The bookmark actions below need a signed-in reader.
        signIn(viewModel)
        // the bookmark the backend holds for the reader came along with the sign-in
        assertTrue(viewModel.user.value!!.bookmarks.contains("ld.1.100"))
        // the page's script bookmarks an article (the tap is felt) and removes it again
        val home = AppStart.bridge(AppStart.homePage(activity, server))
        val root = shadowOf(activity.binding.rootView as View)
        // -1 means the root view has recorded no haptic feedback yet.
        assertEquals("a tap felt before any bookmark", -1, root.lastHapticFeedbackPerformed())
        // ld.1.300 is not among the held bookmarks, so adding it changes the list.
        home.postMessage("""{"type":"addBookmark","payload":{"cmsId":"ld.1.300"}}""")
        val added = activity.getString(R.string.snackbar_bookmark_add_message)
        // AppStart.tree turns the view hierarchy into text, and the snackbar is found by its
        // message.
        assertTrue("no bookmark snackbar", AppStart.idleUntil { AppStart.tree(activity.window.decorView).contains(added) })
        assertTrue(viewModel.user.value!!.bookmarks.contains("ld.1.300"))
        assertEquals(HapticFeedbackConstants.VIRTUAL_KEY, root.lastHapticFeedbackPerformed())
        home.postMessage("""{"type":"deleteBookmark","payload":{"cmsId":"ld.1.300"}}""")
        // A removal requested by the page shows first in the view model's bookmarks and then in
        // the user's.
        assertTrue("page's bookmark not removed", AppStart.idleUntil { viewModel.bookmarks.value.orEmpty().none { it == "ld.1.300" } })
        assertFalse(viewModel.user.value!!.bookmarks.contains("ld.1.300"))

        val pager = openPager(activity)
        // Waits until the pager holds the signed-in user. For a guest, the same bookmark tap opens
        // the settings instead, as the briefing test shows.
        AppStart.idleUntil { pager.user?.signedIn == true }
        // ld.2 is the article the pager opened on.
        assertBookmarkToggles(pager.requireView().findViewById(R.id.bottomBarBookmark)!!, "ld.2", viewModel)
    }

    @Test
    fun shareTheArticleShown() {
        val activity = AppStart.launchHome().get()
        val pager = openPager(activity)
        // the article page reports itself loaded, with the address to share
        AppStart.bridge(articlePage(pager, 1)).postMessage(
            """{"type":"articleLoaded","payload":{"metadata":{"nzzId":"ld.2","title":"Zwei",
               "fullUrl":"https://www.backend.test/region/zwei-ld.2"}}}"""
        )
        // Share only shows once the article has reported its fullUrl, and that URL is the text
        // that gets shared.
        val share = pager.requireView().findViewById<View>(R.id.bottomBarShare)!!
        assertTrue(AppStart.idleUntil { share.visibility == View.VISIBLE })
        share.performClick()
        assertEquals("https://www.backend.test/region/zwei-ld.2", sharedText(activity))
    }

    @Test
    fun theBriefingBarAsksAGuestToLogInToListenSharesTogglesTheFontSizesAndSendsMerkenToTheSettings() {
        val activity = AppStart.launchHome().get()
        val bar = openBriefing(activity)
        bar.findViewById<View>(R.id.bottomBarPlay)!!.performClick()
        val message = activity.getString(R.string.snackbar_audio_login_message)
        assertTrue("no login snackbar", AppStart.idleUntil { AppStart.tree(activity.window.decorView).contains(message) })
        // startedTrack drains the started services, and null means no playlist reached the
        // playback service.
        assertEquals(null, startedTrack())

        bar.findViewById<View>(R.id.bottomBarShare)!!.performClick()
        // The shared text is the fullUrl from BRIEFING_ARTICLE.
        assertEquals("https://www.backend.test/briefing/der-morgen-ld.9", sharedText(activity))

        val font = bar.findViewById<View>(R.id.bottomBarFontSize)!!
        font.performClick()
        // This time the selector is looked up by id on the activity.
        assertTrue("no font size selector", AppStart.idleUntil { activity.findViewById<View>(R.id.fontSizeSelector)!!.visibility == View.VISIBLE })
        font.performClick()
        assertTrue("font size selector not hidden", AppStart.idleUntil { activity.findViewById<View>(R.id.fontSizeSelector)!!.visibility == View.GONE })

        // Merken shows its icon, and a guest's tap on it opens the settings
        val bookmark = bar.findViewById<TextView>(R.id.bottomBarBookmark)!!
        // A guest sees the plain Merken icon.
        assertEquals(R.drawable.ic_bookmark, bookmarkIcon(bookmark))
        bookmark.performClick()
        assertTrue("settings not opened", AppStart.idleUntil { activity.getNavController()?.currentDestination?.id == R.id.settingsFragment })
    }

    @Test
    fun theBriefingBarBookmarksAndPlaysTheArticleForASignedInReader() {
        val activity = AppStart.launchHome().get()
        val viewModel = activity.mainViewModel as HomeViewModel
        signIn(viewModel)
        val bar = openBriefing(activity)
        // For a signed-in reader the same action stores ld.9 at the backend instead of opening the
        // settings.
        assertBookmarkToggles(bar.findViewById(R.id.bottomBarBookmark)!!, "ld.9", viewModel)

        bar.findViewById<View>(R.id.bottomBarPlay)!!.performClick()
        var track: Track? = null
        // The track is taken inside the wait. startedTrack's single() also requires the playlist
        // to hold exactly one track.
        assertTrue("nothing played", AppStart.idleUntil { startedTrack()?.also { track = it } != null })
        // soundUrl and description come from the briefing's audioUrl and title.
        assertEquals("http://backend.test/audio/9.mp3", track!!.soundUrl)
        assertEquals("Der Morgen", track!!.description)
    }

    @Test
    fun outsideLinkOpensInTheInAppBrowser() {
        val activity = AppStart.launchHome().get()
        // a link of the page to an address the config names for the in-app browser
        val page = AppStart.homePage(activity, server)
        // backend.test/shop is the supported URL in the general config's in-app browser section,
        // so the link opens inside the app.
        AppStart.bridge(page).postMessage("""{"type":"navigate","payload":{"to":"external","link":"https://www.backend.test/shop/abo"}}""")
        var browser: InAppBrowserFragment? = null
        assertTrue(AppStart.idleUntil {
            // The browser goes into the activity's own fragment manager under the tag
            // InAppBrowserFragment, and the wait needs its view to exist.
            browser = activity.supportFragmentManager.findFragmentByTag("InAppBrowserFragment") as InAppBrowserFragment?
            browser?.view != null
        })
        val webView = browser!!.requireView().findViewById<WebView>(R.id.webView)!!
        assertEquals("https://www.backend.test/shop/abo", shadowOf(webView).lastLoadedUrl)

        browser!!.requireView().findViewById<View>(R.id.closeButton)!!.performClick()
        // Counts as closed once no fragment with that tag is added any more.
        assertTrue(AppStart.idleUntil { activity.supportFragmentManager.findFragmentByTag("InAppBrowserFragment")?.isAdded != true })
    }

    @Test
    fun aPaywalledArticleShowsTheRegistrationWallToAGuestAndThePaywallToAReaderWithoutAccess() {
        val activity = AppStart.launchHome().get()
        val page = AppStart.homePage(activity, server)
        // the page tells the app which article it shows; the backend's data puts ld.1.200 behind the paywall
        val loaded = """{"type":"articleLoaded","payload":{"metadata":{"nzzId":"ld.1.200","url":"/region/ld.1.200","title":"Hinter der Schranke"}}}"""
        val nav = activity.getNavController()!!

        AppStart.bridge(page).postMessage(loaded)
        assertTrue("no registration wall", AppStart.idleUntil { nav.currentDestination?.id == R.id.loginFragment })
        // Goes back from the login screen, so the second post starts from the home page again.
        nav.popBackStack()

        signIn(activity.mainViewModel as HomeViewModel)
        AppStart.bridge(page).postMessage(loaded)
        // The paywall's content arrives as the PayWall argument of the subscription destination.
        assertTrue("no paywall", AppStart.idleUntil { nav.currentDestination?.id == R.id.subscriptionFragment })
        // the paywall the conversion backend gives for the article's snippet
        assertEquals("Weiterlesen mit dem Abo", nav.currentBackStackEntry!!.arguments!!.getParcelable<PayWall>("paywall")!!.title)
    }
}

package ch.nzz.vamp.jobs

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import backend.BackendServer
import backend.BackendTestSupport
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.MainActivity
import ch.nzz.vamp.VampApp
import ch.nzz.vamp.home.HomeFragment
import ch.nzz.vamp.ixdadex.IxdaDexFragment
import ch.nzz.vamp.subdepartment.SubdepartmentFragment
import home.navigation.DeepLinkHandler
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.AppStartRunner
import java.time.Duration

/** Jobs of the home screen: the navigation tree, opening sections, deep links. */
@RunWith(AppStartRunner::class)
@Config(application = VampApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomeJobsTest {

    companion object {
        lateinit var server: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            server = AppStart.startBackend()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = BackendTestSupport.stop(server)
    }

    @After
    fun stopApp() = stopKoin()

    /** Lets the start's own loading finish (no request to the backend for 1.5 s), so a late reload does not reset the tabs. */
    private fun settle() = AppStart.settle(server)

    private fun destination(activity: MainActivity) = activity.getNavController()?.currentDestination?.id

    private fun shown(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun sideMenu(activity: MainActivity): RecyclerView {
        val menu = activity.findViewById<RecyclerView>(R.id.menuRecyclerView)!!
        assertTrue("side menu empty", AppStart.idleUntil { AppStart.tree(menu).contains("\"Liestal\"") })
        return menu
    }

    @Test
    fun homeShowsTheNavigationTree() {
        val activity = AppStart.launchHome().get()
        val menu = sideMenu(activity)
        // the side menu: the search row and the section entry of files/baum.json
        assertTrue(AppStart.tree(menu).contains("#sideMenuSearchEditText"))
        val tabs = AppStart.homeTabs(activity)
        assertTrue(tabs.contains("\"Startseite\"") && tabs.contains("\"E-Paper\""))
        // the tab bar is shown once its tabs are laid out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tabbar)!!.visibility)
        // the bottom bar shows the tabs the config names (homepage, region), the others are hidden
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottomBarHome)!!.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottomBarRegion)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottomBarEPaper)!!.visibility)
    }

    @Test
    fun tabBottomBarAndSideMenuOpenTheirSectionAndBackReturns() {
        val activity = AppStart.launchHome().get()
        val home = DeepLinkHandler.findHomeFragment(activity) as HomeFragment
        settle()
        // a tab: the pager shows its page and the section is the tab's
        activity.findViewById<TabLayout>(R.id.tabbar)!!.getTabAt(1)!!.view.performClick()
        assertTrue(AppStart.idleUntil { home.getPager()?.currentItem == 1 })
        assertEquals("http://backend.test/epaper", home.viewModel.currentSection.value)
        // the bottom bar's home item goes back to the first tab
        activity.findViewById<View>(R.id.bottomBarHome)!!.performClick()
        assertTrue(AppStart.idleUntil { home.getPager()?.currentItem == 0 })
        assertEquals("/startseite", home.viewModel.currentSection.value)

        // a side menu entry opens its section page
        val menu = sideMenu(activity)
        val row = (0 until menu.childCount).map { menu.getChildAt(it) }
            .first { AppStart.tree(it).contains("\"Liestal\"") }
        row.performClick()
        assertTrue(AppStart.idleUntil { destination(activity) == R.id.subdepartmentFragment })
        val section = shown(activity) as SubdepartmentFragment
        assertEquals("http://backend.test/web/region/liestal", section.requireArguments().getString("url"))
        assertEquals("Liestal", section.requireArguments().getString("title"))
        // its settings icon leads away and back returns to the section, which shows its page once
        section.requireView().findViewById<View>(R.id.toolbarActionIcon)!!.performClick()
        assertTrue(AppStart.idleUntil { destination(activity) == R.id.settingsFragment })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppStart.idleUntil { destination(activity) == R.id.subdepartmentFragment && section.view != null })
        settle()
        assertEquals(1, section.requireView().findViewById<ViewGroup>(R.id.subdepartmentFrameContainer)!!.childCount)

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppStart.idleUntil { destination(activity) == R.id.homeFragment })
    }

    @Test
    fun deepLinksOpenTheirSectionOrArticle() {
        val controller = AppStart.launchHome()
        val activity = controller.get()
        val home = DeepLinkHandler.findHomeFragment(activity) as HomeFragment
        AppStart.idleUntil { home.getPager()?.adapter?.count == 2 }
        settle()

        // a section of the navigation tree: the home screen switches to its tab
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.backend.test/epaper")))
        assertTrue(AppStart.idleUntil { home.getPager()?.currentItem == 1 })

        // a path the tree does not name: opened as a page of the site
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.backend.test/unbekannt/seite")))
        assertTrue(AppStart.idleUntil { destination(activity) == R.id.subdepartmentFragment })
        assertEquals("http://backend.test/web/unbekannt/seite",
            (shown(activity) as SubdepartmentFragment).requireArguments().getString("url"))

        // an article link: the article pager with the article's page
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.backend.test/region/ein-titel-ld.4711")))
        assertTrue(AppStart.idleUntil { destination(activity) == R.id.ixdaDexFragment })
        val pager = shown(activity) as IxdaDexFragment
        assertTrue(AppStart.idleUntil { pager.articles.isNotEmpty() })
        assertEquals("http://backend.test/web/4711", pager.articles.single().url)
    }
}

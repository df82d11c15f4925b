/*
 * Plays article audio in the running app: a page's bridge message starts playback, and the small
 * and big player fragments show and control it. Intents the app starts for PlaybackService are
 * taken from Robolectric's queue and handed by hand to one service built per test. Every
 * bindService for that component gets the same binder, so both players and the test share one
 * media session. The main looper is paused and the player works on its own thread, so runUntil
 * keeps delivering started intents, checking a condition and moving the clock on. The audio files
 * are MP3 files written to the cache directory.
 */
package ch.nzz.vamp.jobs

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import app.actions.HomeViewModel
import app.player.MediaPlayerHolder
import app.profile.ProfileManager
import ch.nzz.vamp.audio.model.AudioPlayerState
import ch.nzz.vamp.ixdadex.IxdaDexFragment
import ch.nzz.vamp.data.model.PayWall
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.net.InetSocketAddress
import java.net.ServerSocket
import app.audio.player.AudioPlayerBigFragment
import app.webview.WebViewFragment
import backend.BackendServer
import backend.BackendTestSupport
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.MainActivity
import ch.nzz.vamp.VampApp
import ch.nzz.vamp.audio.MediaPlayerSmallFragment
import ch.nzz.vamp.audio.PlaybackService
import ch.nzz.vamp.audio.model.Track
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.util.ReflectionHelpers
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.AppStartRunner
import java.io.File
import java.time.Duration

/**
 * The audio jobs from the program's start: an article page asks (through its JavaScript bridge)
 * for its audio, the playback service plays it and the small and the big player show and control
 * it. The test stands in for Android's service host: it delivers the intents the app starts to the
 * one PlaybackService and hands its binder to the players that bind to it.
 */
@RunWith(AppStartRunner::class)
@Config(application = VampApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AudioJobsTest {
    companion object {
        /**
         * Started once for the class and shared by every test.
         */
        lateinit var server: BackendServer
        /** The backend stand-in, and the service's reachability probe pointed at it (not at a public host). */
        @JvmStatic @BeforeClass fun startBackend() {
            server = AppStart.startBackend()
        }
        @JvmStatic @AfterClass fun stopBackend() = BackendTestSupport.stop(server)
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built per test in hostService. Its media session and position are what the tests read.
     */
    private lateinit var service: ServiceController<PlaybackService>

    @After fun stopApp() {
        // The isInitialized guard covers a test that failed before hostService ran.
        if (::service.isInitialized) service.destroy()
        stopKoin()
    }

    /**
     * The service as Android hosts it: created once, its binder handed to every bindService (a
     * start harness that keeps the players of other tests unbound may have declared it unbindable).
     */
    private fun hostService() {
        // Only created here. Start commands arrive later through deliverStarts.
        service = Robolectric.buildService(PlaybackService::class.java).create()
        val name = ComponentName(app, PlaybackService::class.java)
        val instrumentation = Shadow.extract<ShadowInstrumentation>(ShadowInstrumentation.getInstrumentation())
        // The list of unbindable components is reached by reflection and this component is removed
        // from it, so bindService for PlaybackService is no longer refused.
        ReflectionHelpers.callInstanceMethod<MutableList<ComponentName>>(instrumentation, "getUnbindableComponents").remove(name)
        // Every bindService for this component name gets the binder from this one instance's
        // onBind.
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.get().onBind(null))
    }

    /** AppStart.launchHome with the playback service hosted, for a returning reader. */
    private fun launchHome(): MainActivity {
        // Both run before the activity is set up, so the players' first bind already finds the
        // binder.
        AppStart.returningReader()
        hostService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // check fails the test with the message if the home tabs never show Startseite.
        check(AppStart.idleUntil { AppStart.homeTabs(activity).contains("\"Startseite\"") }) { "home screen not reached" }
        return activity
    }

    /** The actions of the intents handed to the playback service. */
    private val delivered = mutableListOf<String?>()

    /** Hands each intent the app started for the playback service to it. */
    private fun deliverStarts() {
        // Drains the whole queue. Intents for other components are taken off it and dropped, and
        // only PlaybackService intents are recorded and started.
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            if (intent.component?.className == PlaybackService::class.java.name) {
                delivered += intent.action
                // Arguments are the flags 0 and start id 1 for every intent.
                service.withIntent(intent).startCommand(0, 1)
            }
        }
    }

    /** Runs the app, moving the clock on (the player's thread waits for it), until [done] holds. */
    private fun runUntil(what: String, done: () -> Boolean) {
        // At most 1000 rounds of 20 ms on the clock, which is 20 s of app time. The sleep also
        // gives the player's own thread real time.
        repeat(1000) {
            deliverStarts()
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        // Reached only after all rounds, with what naming the condition that never held.
        throw AssertionError("never $what")
    }

    /**
     * An MP3 file of silent 128 kbit/s frames on this machine. The test device has no MP3 decoder,
     * so the player reads the file and keeps its position on the clock.
     */
    private fun mp3(name: String, seconds: Int): String {
        // Written to the app's cache directory and returned as a file URI string, so it can serve
        // as an audioSrc.
        val file = File(app.cacheDir, name)
        // Every frame is the same 417-byte array. Only its first four bytes are set, and the rest
        // stay zero.
        val frame = ByteArray(417).also { it[0] = 0xff.toByte(); it[1] = 0xfb.toByte(); it[2] = 0x90.toByte(); it[3] = 0x64 }
        // Writes seconds * 44100 / 1152 frames. For 60 s that is 2646000 / 1152 = 2296 frames in
        // integer division, or 957432 bytes. That lasts about 59.98 s, which is why the time check
        // accepts 0:59 as well as 1:00.
        file.outputStream().buffered().use { out -> repeat(seconds * 44100 / 1152) { out.write(frame) } }
        return Uri.fromFile(file).toString()
    }

    /**
     * Recursive and depth first: each fragment comes before every fragment nested in its child
     * manager.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The home screen's page, whose JavaScript bridge the page script calls. */
    private fun page(activity: MainActivity): WebViewFragment =
        fragments(activity.supportFragmentManager).filterIsInstance<WebViewFragment>().first { it.jsBridge != null && it.isResumed }

    /**
     * The small player in its container (#audio_player of activity_main_nav_host). The layout does
     * not name the fragment yet (android:name is a resource gap left to the resource owner), so
     * until it does the fragment is put into that container here, as the layout would.
     */
    private fun smallPlayer(activity: MainActivity): MediaPlayerSmallFragment {
        val fm = activity.supportFragmentManager
        // Adds the player with commitNow only when the container is empty, so repeated calls
        // return the same fragment.
        if (fm.findFragmentById(R.id.audio_player) == null) fm.beginTransaction().add(R.id.audio_player, MediaPlayerSmallFragment()).commitNow()
        return fm.findFragmentById(R.id.audio_player) as MediaPlayerSmallFragment
    }

    /**
     * Null while nothing is in the big player's container. The tests wait for its view before
     * using it.
     */
    private fun bigPlayer(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.audioPlayerBigContainer) as AudioPlayerBigFragment?

    private fun state() = service.get().mediaSession?.controller?.playbackState?.state

    /**
     * A signed-in reader, as the view model holds the user after a login (the login itself is the
     * login issue's job): the page's bridge takes the user from the view model.
     */
    private fun signIn(activity: MainActivity) {
        val home = activity.mainViewModel
        runUntil("the user loaded") { home.user.value != null }
        // Only the user held by the view model changes, through copy. No login request reaches the
        // backend.
        home.user.value = home.user.value!!.copy(signedIn = true, userId = "u-100", userLogin = "leser@backend.test")
        // Waits until the page's bridge holds the signed-in user, since a guest's playMp3 asks for
        // a login instead.
        runUntil("signed in") { page(activity).jsBridge?.user?.signedIn == true }
    }

    private fun playFromPage(activity: MainActivity, title: String, seconds: Int = 60) {
        // The audioSrc is a freshly written local MP3 named after the title, and seconds sets its
        // length.
        page(activity).jsBridge!!.postMessage(
            """{"type":"playMp3","payload":{"audioName":"$title","title":"$title","audioSrc":"${mp3("$title.mp3", seconds)}"}}"""
        )
    }

    /** Home reached, the small player in place and a signed-in reader. */
    private fun startApp(): MainActivity {
        val activity = launchHome()
        // The small player is put in place before the reader signs in and before anything plays.
        smallPlayer(activity)
        signIn(activity)
        return activity
    }

    /**
     * performClick returns true only when a click listener ran, so a button with no listener fails
     * here.
     */
    private fun click(view: View) = assertTrue(view.performClick())

    @Test
    fun anArticlesAudioPlaysAndTheSmallPlayerShowsIt() {
        val activity = startApp()
        val small = smallPlayer(activity).binding!!
        // The card stays hidden until something plays.
        runUntil("the small player hidden while nothing plays") { small.card.visibility == View.GONE }
        playFromPage(activity, "Der Podcast")

        runUntil("playing") { state() == PlaybackStateCompat.STATE_PLAYING }
        assertEquals("Der Podcast", service.get().currentTrack?.description)
        runUntil("the small player showing the playing track") {
            small.card.visibility == View.VISIBLE && small.title.text.toString() == "Der Podcast" &&
                small.pause.visibility == View.VISIBLE && small.play.visibility == View.GONE
        }
        // The regex accepts 1 to 9 s played, out of a total of 0:59 or 1:00.
        runUntil("the time shown (${small.time.text})") { small.time.text.toString().matches(Regex("0:0[1-9] / (0:59|1:00)")) }
    }

    @Test
    fun theSmallAndTheBigPlayerControlTheSameSession() {
        val activity = startApp()
        playFromPage(activity, "Der Podcast")
        runUntil("playing") { state() == PlaybackStateCompat.STATE_PLAYING }
        val small = smallPlayer(activity).binding!!

        click(small.pause)
        runUntil("paused from the small player") { state() == PlaybackStateCompat.STATE_PAUSED && small.play.visibility == View.VISIBLE }
        click(small.play)
        runUntil("playing from the small player") { state() == PlaybackStateCompat.STATE_PLAYING && small.pause.visibility == View.VISIBLE }

        // a tap on the small player opens the big one
        click(small.card)
        // A tap on the card opens the big player in audioPlayerBigContainer.
        runUntil("the big player open") { bigPlayer(activity)?.view != null }
        val big = bigPlayer(activity)!!.requireView()
        fun button(id: Int): View = big.findViewById<View>(id)!!
        runUntil("the big player showing the track") {
            big.findViewById<android.widget.TextView>(R.id.audio_extendedplayer_text)!!.text.toString() == "Der Podcast"
        }

        click(button(R.id.audio_extendedplayer_pause))
        runUntil("paused from the big player") {
            state() == PlaybackStateCompat.STATE_PAUSED && button(R.id.audio_extendedplayer_play).visibility == View.VISIBLE
        }
        // at is the position while paused. Two skips of 15 s must land exactly 30000 ms later, and
        // one step back at at + 15000.
        val at = service.get().getPosition()
        click(button(R.id.audio_extendedplayer_next15))
        click(button(R.id.audio_extendedplayer_next15))
        runUntil("30 s further") { service.get().getPosition() == at + 30000 }
        click(button(R.id.audio_extendedplayer_back_15))
        runUntil("15 s back") { service.get().getPosition() == at + 15000 }
        // The media session's playback state reports the same position as the service.
        assertEquals(at + 15000, service.get().mediaSession!!.controller.playbackState.position)

        click(button(R.id.audio_extendedplayer_play))
        runUntil("playing from the big player") { state() == PlaybackStateCompat.STATE_PLAYING }
        // the one track of the article: a skip starts it again from the beginning
        click(button(R.id.audio_extendedplayer_next))
        // Under 5000 ms counts as back at the start, leaving room for the time played since.
        runUntil("the track from the start") { state() == PlaybackStateCompat.STATE_PLAYING && service.get().getPosition() < 5000 }
        assertEquals("Der Podcast", service.get().currentTrack?.description)

        click(button(R.id.audio_extendedplayer_downsize))
        // The downsize button takes the big player out of its container.
        runUntil("the big player closed") { bigPlayer(activity) == null }
    }

    @Test
    fun theBigPlayersGalleryShowsThePlaylistsTracksSideBySide() {
        val activity = startApp()
        // a playlist of two articles' readings, as the article pager starts it
        val tracks = listOf("Eins", "Zwei").map { Track(it, null, mp3("$it.mp3", 60), false, it, it, "", null) }
        // Started with the playlist action on the activity, starting at index 0 and not paused.
        // deliverStarts hands it to the service.
        activity.startService(Intent(activity, PlaybackService::class.java).setAction("playlist")
            .putExtra("playlist", ArrayList(tracks)).putExtra("startIndex", 0).putExtra("startPlayerInPausedState", false))
        runUntil("playing") { state() == PlaybackStateCompat.STATE_PLAYING }
        click(smallPlayer(activity).binding!!.card)
        runUntil("the big player open") { bigPlayer(activity)?.view != null }
        val gallery = bigPlayer(activity)!!.requireView().findViewById<ViewGroup>(R.id.audio_extendedplayer_gallery)!!
        runUntil("both tracks in the gallery") { gallery.childCount == 2 }
        // Side by side means the same top, with the second starting at or after the first one's
        // right edge.
        assertEquals(gallery.getChildAt(0).top, gallery.getChildAt(1).top)
        assertTrue(gallery.getChildAt(1).left >= gallery.getChildAt(0).right)
    }

    @Test
    fun aReaderWhoIsNotSignedInIsAskedToLogInInsteadOfPlaying() {
        // No sign-in and no small player here, only the home screen.
        val activity = launchHome()
        runUntil("the user loaded") { page(activity).jsBridge?.user != null }

        playFromPage(activity, "Der Podcast")

        val message = activity.getString(R.string.snackbar_audio_login_message)
        runUntil("the login snackbar") { AppStart.tree(activity.window.decorView).contains(message) }
        assertEquals(null, shadowOf(app).nextStartedService)
    }

    @Test
    fun aPaywalledTrackStopsThePaywallSoundPlaysAndThePaywallOpens() {
        val activity = launchHome()
        val home = activity.mainViewModel as HomeViewModel
        // a reader signed in with the backend's connector (the access check asks for a profile)
        check(AppStart.idleUntil { home.user.value != null })
        AppStart.settle(server)
        // A real login through ProfileManager against the backend, unlike the copied user in
        // signIn, and then a session refresh on the view model's scope.
        home.viewModelScope.launch {
            GlobalContext.get().get<ProfileManager>().login(null, "leser@backend.test", "geheim", false)
            home.refreshUserSession(false)
        }
        check(AppStart.idleUntil { home.user.value?.signedIn == true }) { "not signed in" }
        // The paywall sound's resource URI is registered with ShadowMediaPlayer as 500 ms long
        // with no preparation delay, so the shadow player can play it.
        val sound = DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.audio_paywall}")
        ShadowMediaPlayer.addMediaInfo(sound, ShadowMediaPlayer.MediaInfo(500, 0))

        // the page opens an article whose reading (track ld.1.250) the backend's data puts behind the paywall
        page(activity).jsBridge!!.postMessage("""{"type":"navigate","payload":{"to":"article","id":"ld.1.250","title":"Abo",
            "metadata":{"documentsUrls":["/region/ld.1.250"],"mp3":{"1.250":{"url":"${mp3("abo.mp3", 60)}",
            "title":"Abo vorgelesen","c1":{"cms-id":"ld.1.250"}}}}}}""")
        val nav = activity.getNavController()!!
        var play: View? = null
        // The play button sits in the pager's bottom bar, and the pager is searched for among all
        // nested fragments.
        runUntil("the article pager's play button") {
            play = fragments(activity.supportFragmentManager).filterIsInstance<IxdaDexFragment>().firstOrNull()?.view?.findViewById(R.id.bottomBarPlay)
            play?.visibility == View.VISIBLE
        }
        click(play!!)

        // Tapping play on a paywalled track ends on the subscription destination.
        runUntil("the paywall open") { nav.currentDestination?.id == R.id.subscriptionFragment }
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals("Weiterlesen mit dem Abo", args.getParcelable<PayWall>("paywall")!!.title)
        // The subscription screen also gets the player state, whose playlist holds the one track.
        assertEquals("Abo vorgelesen", args.getParcelable<AudioPlayerState>("audioPlayerState")!!.playlist.single().description)
        // The playlist did reach the service, yet afterwards it holds neither a track nor a
        // player.
        assertTrue(delivered.contains("playlist"))
        assertEquals(null, service.get().currentTrack)
        assertEquals(null, service.get().player)
        // The sound plays on the player of MediaPlayerHolder from Koin, whose data source is the
        // registered paywall sound.
        val jingle = GlobalContext.get().get<MediaPlayerHolder>().player!!
        assertEquals(sound, shadowOf(jingle).dataSource)
        assertTrue(jingle.isPlaying)
    }

    @Test
    fun aTrackWhoseFileCantBeReachedShowsTheConnectionSnackbarAndPlaysOnceItCan() {
        val activity = startApp()
        // one port stands for the internet: the reachability probe and the host of the track's file, closed at first
        val port = ServerSocket(0).use { it.localPort }
        // The system property points the service's reachability probe at that same port.
        System.setProperty("vamp.probe.port", "$port")
        // The bytes of a locally written 60 s MP3, served over HTTP later on.
        val bytes = File(Uri.parse(mp3("fern.mp3", 60)).path!!).readBytes()
        var internet: HttpServer? = null
        try {
            page(activity).jsBridge!!.postMessage(
                """{"type":"playMp3","payload":{"audioName":"Fern","title":"Fern","audioSrc":"http://127.0.0.1:$port/fern.mp3"}}"""
            )
            val message = activity.getString(R.string.internet_connection_error)
            runUntil("the connection snackbar") { AppStart.tree(activity.window.decorView).contains(message) }
            // Playback must not be running while the file can't be fetched.
            assertTrue(state() != PlaybackStateCompat.STATE_PLAYING)

            // Answers every path with status 200, the exact length and the same bytes.
            internet = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
                createContext("/") { it.sendResponseHeaders(200, bytes.size.toLong()); it.responseBody.use { out -> out.write(bytes) } }
                start()
            }
            runUntil("playing once the file can be reached") {
                // play_after_error must have been delivered. Playback recovers through that
                // intent, not through a new playMp3.
                delivered.contains("play_after_error") && state() == PlaybackStateCompat.STATE_PLAYING
            }
            assertEquals("Fern", service.get().currentTrack?.description)
        } finally {
            // Runs even when the test fails: the server stops, and the probe port goes back to the
            // backend's port, taken after the last colon of its base URL.
            internet?.stop(0)
            System.setProperty("vamp.probe.port", server.baseUrl.substringAfterLast(':'))
        }
    }
}

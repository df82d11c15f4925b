/*
 * Drives PlaybackService through Robolectric's ServiceController, with a fresh Koin graph for each
 * test. setUp registers the dispatchers, PlaybackEvents and the media player holder. It also
 * registers a proxy TrackingManager that records interaction names in tracked, and a
 * PreferenceStore backed by SharedPreferences. Each test builds its tracks as silent MP3 files in
 * the cache folder and starts the service with a playlist intent. It then sends further commands
 * as intents and polls the media session's playback state with runUntil while advancing the paused
 * main looper. tearDown destroys the service, if one was started, before stopping Koin.
 */
package ch.nzz.vamp.audio

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import app.config.PreferenceStore
import app.coroutine.CoroutineDispatchers
import app.core.RunOnDispatcherRepository
import app.playback.PlaybackEvents
import app.player.MediaPlayerHolder
import app.tracking.TrackingManager
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.audio.model.Track
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * The playback service as the app starts it: a playlist intent, then the commands that the small
 * and the big player, the notification and the media session send. The tracks are WAV files on
 * this machine, played by the served ExoPlayer.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Names passed to trackAudioInteraction, in call order; tests check that values such as
     * "pause", "complete" and "close" are present.
     */
    private val tracked = mutableListOf<String>()
    /**
     * Set only by startPlaylist; tearDown checks isInitialized so that a test failing earlier
     * still cleans up.
     */
    private lateinit var controller: ServiceController<PlaybackService>
    /**
     * A getter rather than a stored value, so it returns whatever service instance the controller
     * currently holds.
     */
    private val service get() = controller.get()

    @Before
    fun setUp() {
        val prefs = app.getSharedPreferences("test", Context.MODE_PRIVATE)
        // Every TrackingManager call returns null and does nothing, except trackAudioInteraction,
        // whose first argument is recorded.
        val tracking = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TrackingManager::class.java)) { _, method, args ->
            if (method.name == "trackAudioInteraction") tracked += args[0] as String
            null
        } as TrackingManager
        startKoin {
            modules(module {
                single { CoroutineDispatchers() }
                // Each entry is a Koin single, so the service and the test resolve the same
                // PlaybackEvents instance, which the expired-session test relies on.
                single { PlaybackEvents() }
                single { RunOnDispatcherRepository(get()) }
                single { MediaPlayerHolder(app) }
                single { tracking }
                single<PreferenceStore> {
                    // Maps PreferenceStore's argument order, with the default or value first for
                    // the Int methods, onto SharedPreferences; writes go through apply.
                    object : PreferenceStore {
                        override fun getBoolean(key: String, defaultValue: Boolean) = prefs.getBoolean(key, defaultValue)
                        override fun putBoolean(key: String?, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
                        override fun getInt(defaultValue: Int, key: String?) = prefs.getInt(key, defaultValue)
                        override fun putInt(intValue: Int, key: String?) = prefs.edit().putInt(key, intValue).apply()
                        override fun getString(key: String?, defValue: String?) = prefs.getString(key, defValue)
                        override fun putString(key: String?, stringValue: String?) = prefs.edit().putString(key, stringValue).apply()
                    }
                }
            })
        }
        // the autoplay jingle between two tracks lasts 500 ms
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.autoplay_jingle}"),
            ShadowMediaPlayer.MediaInfo(500, 0)
        )
    }

    @After
    fun tearDown() {
        if (::controller.isInitialized) controller.destroy()
        stopKoin()
    }

    /**
     * An MP3 file of silent 128 kbit/s frames. The test device has no MP3 decoder, so the player
     * reads the file and keeps its position on the clock, which the test advances.
     */
    private fun mp3(name: String, seconds: Int): String {
        val file = File(app.cacheDir, name)
        val frame = ByteArray(417).also { it[0] = 0xff.toByte(); it[1] = 0xfb.toByte(); it[2] = 0x90.toByte(); it[3] = 0x64 }
        // The frame count uses integer division: 30 s gives 30*44100/1152 = 1148 frames, or 478716
        // bytes, and 1 s gives 38 frames.
        file.outputStream().buffered().use { out -> repeat(seconds * 44100 / 1152) { out.write(frame) } }
        return Uri.fromFile(file).toString()
    }

    /**
     * The name fills several Track fields, and the first test expects currentTrack?.description to
     * equal it.
     */
    private fun track(name: String, seconds: Int = 30) =
        Track(name, null, mp3("$name.mp3", seconds), false, name, name, null, null)

    private fun command(action: String, extras: Intent.() -> Unit = {}) {
        // Reuses the running service: withIntent swaps in the new intent, and startCommand hands
        // it to onStartCommand with flags 0 and start id 1.
        controller.withIntent(Intent(app, PlaybackService::class.java).setAction(action).apply(extras)).startCommand(0, 1)
    }

    /**
     * Null when there is no media session, as after a stop, so a comparison with a state is simply
     * false instead of throwing.
     */
    private fun state() = service.mediaSession?.controller?.playbackState?.state

    private fun runUntil(what: String, check: () -> Boolean) {
        // At most 600 rounds of 20 ms looper time, which is 12 s of simulated time; the real 5 ms
        // sleep lets work on other threads progress.
        repeat(600) {
            if (check()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        throw AssertionError("never $what")
    }

    private fun startPlaylist(vararg tracks: Track, startIndex: Int = 0) {
        val intent = Intent(app, PlaybackService::class.java).setAction("playlist")
            .putParcelableArrayListExtra("playlist", arrayListOf(*tracks)).putExtra("startIndex", startIndex)
        // Builds, creates and starts the service with the playlist intent in one chain, then waits
        // until it reports playing.
        controller = Robolectric.buildService(PlaybackService::class.java, intent).create().startCommand(0, 1)
        runUntil("playing") { state() == PlaybackStateCompat.STATE_PLAYING }
    }

    @Test
    fun playlistIntentPlaysTheTrackAndPostsItsNotification() {
        startPlaylist(track("One"), track("Two"), startIndex = 1)

        assertEquals("Two", service.currentTrack?.description)
        // Reads the notification posted under id 101 through the shadow NotificationManager.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(101)
        assertEquals("Two", shadowOf(notification).contentTitle)
        // While playing, the notification offers three actions in this order.
        assertEquals(listOf("Previous", "Pause", "Next"), notification.actions.map { it.title })
    }

    @Test
    fun pauseResumeSeekAndSkipChangeStateAndPosition() {
        val one = track("One")
        val two = track("Two")
        startPlaylist(one, two)

        command("pause")
        runUntil("paused") { state() == PlaybackStateCompat.STATE_PAUSED }
        // The pause command is reported to tracking as "pause".
        assertTrue("pause" in tracked)

        command("seekTo") { putExtra("seekPosition", 12000) }
        // A range rather than an exact value; it allows up to 100 ms past the target between
        // polls.
        runUntil("at 12 s") { service.getPosition() in 12000L..12100L }
        // After the seek, the session must report the same position as the service.
        assertEquals(service.getPosition(), service.mediaSession!!.controller.playbackState.position)

        // seekBy is relative: 12000 ms minus 5000 ms lands at 7 s.
        command("seekBy") { putExtra("seekPosition", -5000) }
        runUntil("back at 7 s") { service.getPosition() in 7000L..7100L }

        command("play")
        runUntil("playing again") { state() == PlaybackStateCompat.STATE_PLAYING }

        command("skipForward")
        // Both conditions are checked, so the wait continues until the new track is actually
        // playing.
        runUntil("the second track") { service.currentTrack == two && state() == PlaybackStateCompat.STATE_PLAYING }
        // from the last track a skip wraps to the first
        command("skipForward")
        runUntil("the first track") { service.currentTrack == one && state() == PlaybackStateCompat.STATE_PLAYING }
        // and back from the first to the last
        command("skipBack")
        runUntil("the second track again") { service.currentTrack == two }
    }

    @Test
    fun mediaButtonsAndNotificationActionsControlTheSession() {
        startPlaylist(track("One"))
        // the system hands a media button to the session's callback
        val session = service.mediaSession!!.mediaSession as android.media.session.MediaSession
        // Two nested mCallback fields are read in turn, and the inner one is the callback the
        // system calls for media buttons.
        val callback = ReflectionHelpers.getField<Any>(ReflectionHelpers.getField<Any>(session, "mCallback"), "mCallback")
            as android.media.session.MediaSession.Callback
        callback.onMediaButtonEvent(
            Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE))
        )
        runUntil("paused by the media button") { state() == PlaybackStateCompat.STATE_PAUSED }

        // the notification now offers play; its intent goes to the service
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(101)
        // single() also asserts that a paused one-track playlist offers exactly one action.
        val play = notification.actions.single()
        assertEquals("Play", play.title)
        // The PendingIntent's saved intent is delivered as a new start command with start id 2, as
        // a tap would deliver it.
        controller.withIntent(shadowOf(play.actionIntent).savedIntent).startCommand(0, 2)
        runUntil("playing from the notification") { state() == PlaybackStateCompat.STATE_PLAYING }

        // After onStop the track is cleared and the session released, so mediaSession must be
        // null.
        callback.onStop()
        runUntil("stopped") { service.currentTrack == null }
        assertNull(service.mediaSession)
    }

    @Test
    fun aFinishedTrackMovesOnAfterTheJingleAndTheLastOneStops() {
        // One-second tracks let the end be reached within runUntil's limit; the 500 ms jingle
        // registered in setUp plays between them.
        val two = track("Two", 1)
        startPlaylist(track("One", 1), two)

        runUntil("the second track after the jingle") { service.currentTrack == two && state() == PlaybackStateCompat.STATE_PLAYING }
        // The finished first track is reported to tracking as "complete".
        assertTrue("complete" in tracked)
        // At the end of the playlist playback stops, unlike skipForward, which wraps around to the
        // first track.
        runUntil("stopped at the end") { service.currentTrack == null }
    }

    @Test
    fun anExpiredSessionStopsPlaybackThroughThePlaybackEvents() {
        startPlaylist(track("One"))

        // Resolves the same PlaybackEvents single that the service uses, so this call reaches the
        // running service.
        GlobalContext.get().get<PlaybackEvents>().stopPlayback()

        runUntil("stopped") { service.currentTrack == null }
        // The stop is reported to tracking as "close".
        assertTrue("close" in tracked)
    }

    @Test
    fun speedStepsStayWithinTheirLimits() {
        startPlaylist(track("One"))

        // Twelve steps of +0.1 must end clamped at 2.0, both in the service's field and in the
        // player's parameters.
        repeat(12) { command("speedBy") { putExtra("speedStep", 0.1f) } }
        assertEquals(2.0f, service.playbackSpeed, 0.001f)
        assertEquals(2.0f, service.player!!.playbackParameters.speed, 0.001f)
        // Fifteen steps of -0.1 would take 2.0 down to 0.5, below 0.8, so the result shows the
        // lower clamp.
        repeat(15) { command("speedBy") { putExtra("speedStep", -0.1f) } }
        assertEquals(0.8f, service.playbackSpeed, 0.001f)
    }
}

/*
 * Runs a started and bound Android service that plays a list of Track items through an ExoPlayer
 * held in player. It mirrors the player's state into a MediaSessionCompat and a media-style
 * notification, and reports play, pause, complete and close events to TrackingManager. Commands
 * arrive as Intent actions in onStartCommand, many of them sent by the notification's own buttons.
 * They lead into pausePlayback, resumePlayback, playNext, playPrevious, playTrack and
 * stopPlayback, while onEvents republishes session state after every player change and advances
 * the playlist when a track ends. The session and playbackStateBuilder exist only after a
 * non-halting onStartCommand; until then the null-safe publishing calls do nothing.
 */
package ch.nzz.vamp.audio

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.wifi.WifiManager
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.o_2
import androidx.core.app.NotificationCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.audio.model.Track
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import app.coroutine.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import app.audio.player.LocalBinder
import app.config.PreferenceStore
import app.core.RunOnDispatcherRepository
import app.playback.PlaybackEvents
import app.player.MediaPlayerHolder
import app.audio.player.collectStateCoroutine
import app.audio.player.savePositionCoroutine
import app.audio.player.startPlaybackCoroutine
import timber.log.Timber
import app.tracking.TrackingManager
import androidx.media.app.NotificationCompat as MediaNotificationCompat

class PlaybackService : Service(), AudioManager.OnAudioFocusChangeListener, Player.Listener {
    /**
     * Uses the injected main dispatcher with a SupervisorJob, so one failing coroutine does not
     * cancel its siblings. It is cancelled in onDestroy.
     */
    private val serviceScope = CoroutineScope(inject<CoroutineDispatchers>().value.main + SupervisorJob())
    private var mediaController: MediaControllerCompat? = null
    /**
     * Serves as album art in the session metadata and as the notification's large icon. When it is
     * null, no large icon is set.
     */
    @JvmField var artwork: Bitmap? = null
    /**
     * Holds the pending analytics action. resumePlayback reports it once and then clears it
     * together with analyticsSource and resumePositionSeconds.
     */
    private var lastAction: String? = null
    /**
     * Holds whole seconds captured by continuePlayback; for example, 83500 ms becomes 83.
     */
    private var resumePositionSeconds = 0L
    /**
     * Set from the playlist intent. resumePlayback pauses immediately when it is true and then
     * clears it.
     */
    private var startPaused = false
    /**
     * Set only when focus is lost with ducking while the player is playing. Only that case resumes
     * on the next AUDIOFOCUS_GAIN.
     */
    private var resumeAfterFocusLoss = false
    /**
     * resumePlayback treats a nonzero value as a millisecond position in media item 0 and then
     * resets it. Zero means no pending seek.
     */
    var pendingSeekIndex: Int = 0
    private val preferences by lazy { get<PreferenceStore>() }
    private val analytics by lazy { get<TrackingManager>() }
    val sessionManager = inject<PlaybackEvents>()
    private val notificationHelper by lazy { get<Any>() }
    val networkMonitor = inject<RunOnDispatcherRepository>()
    val mediaPlayerHolder = inject<MediaPlayerHolder>()
    /**
     * Every onBind call returns this same binder.
     */
    private val serviceBinder = LocalBinder(this)
    var currentTrack: Track? = null
    /**
     * Plays the autoplay jingle between two tracks. Its completion listener starts the next track.
     */
    private var jinglePlayer: MediaPlayer? = null
    var player: ExoPlayer? = null
    var wifiLock: WifiManager.WifiLock? = null
    var mediaSession: MediaSessionCompat? = null
    private var playbackStateBuilder: PlaybackStateCompat.Builder? = null
    /**
     * Holds the last speed that setPlaybackSpeed accepted. resumePlayback and onEvents reapply it.
     */
    @JvmField var playbackSpeed = 1.0f
    private var analyticsSource: String = ""
    /**
     * Navigation looks up currentTrack with indexOf, which returns the first equal element.
     */
    var playlist: List<Track>? = emptyList()

    /**
     * Three coroutines start with the service object: a one-off metadata push, a collector that
     * stops playback on each stopEvents emission, and collectStateCoroutine. All of them end when
     * serviceScope is cancelled.
     */
    init {
        serviceScope.launch {
            updateMetadata()
        }
        serviceScope.launch {
            sessionManager.value.stopEvents.collect { stopPlayback() }
        }
        serviceScope.launch {
            collectStateCoroutine()
        }
    }

    /**
     * Releases the jingle first, so a pending autoplay track cannot start after the pause.
     * Position and duration are reported in seconds.
     */
    fun pausePlayback() {
        releaseJinglePlayer()
        val isLiveTrack = currentTrack?.podcast ?: false
        analytics.trackAudioInteraction(
            "pause",
            (getPosition() / 1000L).toString(),
            "",
            "",
            isLiveTrack,
            (getDuration() / 1000L).toString(),
            currentTrack
        )

        if (player?.playWhenReady == true) {
            player?.playWhenReady = false
        }
        // Active states (playing, paused, connecting, buffering) become PAUSED and any other
        // session state is kept. With no controller or no state, the result is STOPPED.
        val state = (mediaController?.playbackState?.state
            ?.let {
                if (it == PlaybackStateCompat.STATE_PLAYING || it == PlaybackStateCompat.STATE_PAUSED ||
                    it == PlaybackStateCompat.STATE_CONNECTING || it == PlaybackStateCompat.STATE_BUFFERING
                ) PlaybackStateCompat.STATE_PAUSED else mediaController?.playbackState?.state
            }
            ?: PlaybackStateCompat.STATE_STOPPED)
        // The paused state offers play and seek but not pause, and offers skips only when the
        // playlist has more than one track.
        val playbackState = playbackStateBuilder
            ?.setState(state, getPosition(), playbackSpeed)
            ?.setActions(skipActions() or PlaybackStateCompat.ACTION_SEEK_TO or PlaybackStateCompat.ACTION_PLAY)
            ?.build()
        mediaSession?.setPlaybackState(playbackState)
        // Passing false keeps the notification while leaving foreground. showNotification then
        // reposts it with a Play button and as non-ongoing, so the user can dismiss it.
        stopForeground(false)
        showNotification()
    }

    /**
     * A playlist of zero or one track gets no skip actions, so the session hides previous and
     * next.
     */
    private fun skipActions(): Long =
        if (hasMultipleTracks()) PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or PlaybackStateCompat.ACTION_SKIP_TO_NEXT else 0L

    private fun releasePlayback() {
        // The try keeps teardown going if release throws, which WifiLock does when the lock is not
        // held.
        try {
            wifiLock?.release()
        } catch (e: Exception) {
        }
        cancelNotification()
        player?.release()
        mediaSession?.release()
        // With both fields null, later calls become no-ops, and continuePlayback sees a null
        // player and rebuilds it through playTrack.
        player = null
        mediaSession = null

        val itemAudioManager =
            getSystemService(Context.AUDIO_SERVICE) as AudioManager
        itemAudioManager.abandonAudioFocus(this)
    }

    /**
     * Id 101 is the same id that showNotification uses for notify and startForeground.
     */
    fun cancelNotification() {
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(101)
    }

    fun resumePlayback() {
        if (player?.isPlaying == false) {
            player?.playWhenReady = true
        }
        // Reapplies the stored speed to the player.
        setPlaybackSpeed(playbackSpeed)
        if (pendingSeekIndex != 0) {
            player?.seekTo(0, pendingSeekIndex.toLong())
            pendingSeekIndex = 0
        }
        // The interaction is reported only once per lastAction. For "continue" it carries the
        // position captured in continuePlayback, not the current position.
        lastAction?.let {
            analytics.trackAudioInteraction(
                it,
                resumePositionSeconds.toString(),
                playbackSpeed.toString(),
                analyticsSource,
                currentTrack?.podcast ?: false,
                (getDuration() / 1000).toString(),
                currentTrack
            )
            lastAction = null
            analyticsSource = ""
            resumePositionSeconds = 0L
        }
        showNotification()
        // Playback is started and then paused at once, so pausePlayback also sends a pause event
        // and posts the paused notification.
        if (startPaused) {
            pausePlayback()
            startPaused = false
        }
    }

    /**
     * Accepts only speeds strictly between 0.79 and 2.1 and keeps the current pitch. For example,
     * 2.0 + 0.25 = 2.25 is rejected and playbackSpeed stays 2.0. Without a player nothing changes.
     */
    private fun setPlaybackSpeed(itemSpeed: Float) {
        player?.let {
            if (!(itemSpeed > 0.79f && itemSpeed < 2.1f)) {
                return
            }
            it.playbackParameters = PlaybackParameters(itemSpeed, it.playbackParameters.pitch)
            playbackSpeed = itemSpeed
        }
    }

    /**
     * Wraps around: with 3 tracks and the current track at index 0, it plays index 2. If the
     * current track is not in the playlist it returns, but lastAction and analyticsSource stay
     * set.
     */
    fun playPrevious() {
        releaseJinglePlayer()
        lastAction = "play"
        analyticsSource = "prev-button"
        val indexOf = playlist?.indexOf(currentTrack) ?: -1
        if (indexOf == -1) {
            return
        }
        if (playlist.isNullOrEmpty()) {
            return
        }
        val lastIndex =
            if (indexOf == 0) playlist!!.size - 1 else indexOf - 1
        playlist?.get(lastIndex)?.let {
            playTrack(it)
        }
    }

    /**
     * User skips always move on and wrap from the last track to index 0. Automatic calls at track
     * end depend on the "audio_auto_play" preference (default true) and on whether the track is
     * the last one.
     */
    fun playNext(fromUser: Boolean) {
        releaseJinglePlayer()
        lastAction = "play"
        analyticsSource = if (fromUser) "next-button" else "auto"
        val indexOf = playlist?.indexOf(currentTrack) ?: -1
        if (indexOf == -1) {
            return
        }
        if (playlist.isNullOrEmpty()) {
            return
        }
        val isLast = indexOf == playlist!!.size - 1
        val isPlayEnabled = preferences.getBoolean("audio_auto_play", true)
        when {
            // Autoplay is off and more tracks follow, so the player pauses and the next track is
            // not loaded.
            !isPlayEnabled && !isLast && !fromUser -> pausePlayback()
            isPlayEnabled && !isLast && !fromUser -> {
                // The next track starts once the autoplay jingle has finished
                val onJingleComplete: (MediaPlayer) -> Unit = {
                    playTrack(if (isLast) playlist!![0] else playlist!![indexOf + 1])
                }
                // Returning false from the error listener makes MediaPlayer call the completion
                // listener, so a failed jingle still moves on to the next track.
                jinglePlayer = MediaPlayer.create(applicationContext, R.raw.autoplay_jingle).apply {
                    setOnErrorListener { _, _, _ -> false }
                    setOnCompletionListener(onJingleComplete)
                    start()
                }
            }
            // The last track ended on its own, so playback stops instead of wrapping.
            isLast && !fromUser -> stopPlayback()
            else -> playlist?.get(if (isLast) 0 else indexOf + 1)?.let { playTrack(it) }
        }
    }

    /**
     * Captures the resume position before resumePlayback reports "continue" with source "bottom".
     */
    fun continuePlayback() {
        lastAction = "continue"
        resumePositionSeconds = getPosition() / 1000L
        analyticsSource = "bottom"
        if (player == null) {
            currentTrack?.let {
                playTrack(it)
            }
        }
        resumePlayback()
    }

    /**
     * Stops and detaches the listener so onEvents no longer runs for this player. The STOPPED
     * state is published before releasePlayback sets mediaSession to null.
     */
    fun stopPlayback() {
        releaseJinglePlayer()
        analytics.trackAudioInteraction(
            "close",
            (getPosition() / 1000L).toString(),
            "",
            "",
            currentTrack?.podcast ?: false,
            (getDuration() / 1000L).toString(),
            currentTrack
        )
        player?.stop()
        player?.removeListener(this)
        val playbackState = playbackStateBuilder
            ?.setState(PlaybackStateCompat.STATE_STOPPED, getPosition(), playbackSpeed)
            ?.build()
        mediaSession?.setPlaybackState(playbackState)
        // Cleared after the close event, which still needs the track. From here on
        // indexOf(currentTrack) gives -1, so next and previous do nothing.
        currentTrack = null
        stopForeground(false)
        releasePlayback()
    }

    /**
     * Duration is in milliseconds, 0 when there is no player. The title comes from the track's
     * description.
     */
    fun updateMetadata() {
        val duration = getDuration()
        val title = currentTrack?.description
        val builder = MediaMetadataCompat.Builder()
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, " ")
            .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, artwork)
            .build()
        mediaSession?.setMetadata(builder)
    }

    /**
     * Keeps the state the controller last saw and refreshes only position and speed. Seek and
     * speed changes use it, and earlier actions remain on the reused builder.
     */
    fun updatePlaybackState() {
        playbackStateBuilder?.setState(
            mediaController?.playbackState?.state ?: PlaybackStateCompat.STATE_STOPPED,
            getPosition(),
            playbackSpeed
        )
        mediaSession?.let {
            it.setPlaybackState(playbackStateBuilder?.build())
        }
    }

    fun showNotification() {
        val isPlaying = try {
            player?.isPlaying == true
        } catch (e: Exception) {
            false
        }
        // Each button targets this service with an action string that onStartCommand handles. The
        // intents share request code 0 but differ in action, so they stay distinct PendingIntents.
        val action = if (isPlaying) NotificationCompat.Action(
            android.R.drawable.ic_media_pause,
            "Pause",
            PendingIntent.getService(
                this,
                0,
                Intent(this, PlaybackService::class.java)
                    .also { it.action = "pause" },
                PendingIntent.FLAG_IMMUTABLE
            )
        ) else NotificationCompat.Action(
            android.R.drawable.ic_media_play,
            "Play",
            PendingIntent.getService(
                this,
                0,
                Intent(this, PlaybackService::class.java)
                    .also { it.action = "play" },
                PendingIntent.FLAG_IMMUTABLE
            )
        )
        val duration = getDuration()
        val position = getPosition()
        // The indices refer to the order in which actions are added below: previous 0, play/pause
        // 1, next 2. A single track adds only play/pause, at index 0.
        val actionOrder = if (hasMultipleTracks()) intArrayOf(0, 1, 2) else intArrayOf(0)
        val builder = NotificationCompat.Builder(this, "vampPlayer")
            .setStyle(
                MediaNotificationCompat.MediaStyle()
                    .setMediaSession(mediaSession?.sessionToken)
                    .setShowActionsInCompactView(*actionOrder)
            )
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setProgress(duration.toInt(), position.toInt(), false)
            .setOngoing(isPlaying)
            .setContentTitle(currentTrack?.description ?: "")
            .setShowWhen(false)
            .setSilent(true)
            .setSmallIcon(R.drawable.ic_push).apply {
                if (hasMultipleTracks()) {
                    addAction(
                        NotificationCompat.Action(
                            android.R.drawable.ic_media_previous,
                            "Previous",
                            PendingIntent.getService(
                                this@PlaybackService,
                                0,
                                Intent(this@PlaybackService, PlaybackService::class.java)
                                    .also { it.action = "skipBack" },
                                PendingIntent.FLAG_IMMUTABLE
                            )
                        )
                    )
                }
                addAction(action)
                if (hasMultipleTracks()) {
                    addAction(
                        NotificationCompat.Action(
                            android.R.drawable.ic_media_next,
                            "Next",
                            PendingIntent.getService(
                                this@PlaybackService,
                                0,
                                Intent(this@PlaybackService, PlaybackService::class.java)
                                    .also { it.action = "skipForward" },
                                PendingIntent.FLAG_IMMUTABLE
                            )
                        )
                    )
                }
                if (artwork != null) {
                    setLargeIcon(artwork)
                }
            }
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created on each call; creating one with an existing id is accepted by
        // NotificationManager.
        val notificationChannel =
            NotificationChannel(
                "vampPlayer",
                "Audio Player",
                NotificationManager.IMPORTANCE_HIGH
            )
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .createNotificationChannel(notificationChannel)
        builder.setChannelId(notificationChannel.id)
        val androidNotification = builder.build()
        notificationManager.notify(101, androidNotification)
        // The service enters the foreground only while playing, and errors from startForeground
        // are swallowed.
        if (isPlaying) {
            try {
                startForeground(101, androidNotification)
            } catch (e: Exception) {
            }
            mediaSession?.isActive = true
        }
    }

    /**
     * Runs for every batch of player events. Metadata and notification are refreshed first, then
     * track end is handled, then the session state is published.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        updateMetadata()
        showNotification()
        // The complete event uses the duration as its position, and playNext(false) then applies
        // the autoplay rules.
        if (player.playbackState == Player.STATE_ENDED) {
            val durationSeconds = (getDuration() / 1000).toString()
            analytics.trackAudioInteraction(
                "complete",
                durationSeconds,
                "",
                "",
                currentTrack?.podcast ?: false,
                durationSeconds,
                currentTrack
            )
            playNext(false)
        }
        Timber.tag("AudioPlayer").d("State: ${player.playbackState} Is playing: ${player.isPlaying}")
        setPlaybackSpeed(playbackSpeed)
        // The field player being null means teardown happened, so the state is STOPPED. IDLE
        // counts as buffering.
        val state = if (this.player == null) PlaybackStateCompat.STATE_STOPPED else when {
            player.playbackState == Player.STATE_BUFFERING || player.playbackState == Player.STATE_IDLE ->
                PlaybackStateCompat.STATE_BUFFERING
            player.isPlaying -> PlaybackStateCompat.STATE_PLAYING
            player.playbackState == Player.STATE_READY && !player.isPlaying -> PlaybackStateCompat.STATE_PAUSED
            else -> {
                // The autoplay jingle counts as playing between two tracks
                val isJinglePlaying = try {
                    jinglePlayer?.isPlaying ?: false
                } catch (e: Exception) {
                    false
                }
                if (isJinglePlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_STOPPED
            }
        }
        // This state adds pause to the actions, unlike the state published by pausePlayback.
        val playbackState = playbackStateBuilder
            ?.setState(state, getPosition(), playbackSpeed)
            ?.setActions(
                skipActions() or PlaybackStateCompat.ACTION_SEEK_TO or PlaybackStateCompat.ACTION_PLAY or
                    PlaybackStateCompat.ACTION_PAUSE
            )
            ?.build()
        mediaSession?.setPlaybackState(playbackState)
    }

    /**
     * The completion listener is cleared before release, so releasing cannot start the next track.
     */
    fun releaseJinglePlayer() {
        jinglePlayer?.setOnCompletionListener { }
        jinglePlayer?.release()
    }

    /**
     * Returns 0 without a player or when the call throws. When the duration is unknown, ExoPlayer
     * reports C.TIME_UNSET and that value passes through.
     */
    fun getDuration(): Long = try {
        player?.duration ?: 0L
    } catch (e: Exception) {
        0L
    }

    /**
     * Only network connection failures and timeouts are handled. Playback halts and the position
     * is saved in a coroutine; other errors get no handling here.
     */
    override fun onPlayerError(error: PlaybackException) {
        if (error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED ||
            error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT
        ) {
            serviceScope.launch {
                player?.playWhenReady = false
                savePositionCoroutine()
            }
        }
    }

    /**
     * A permanent or transient loss pauses without the resume flag. A duck-type loss pauses only
     * if playing and sets the flag. Gain resumes only when that flag is set.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            pausePlayback()
        }
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            val isPlaying = try {
                player?.isPlaying == true
            } catch (e: Exception) {
                false
            }
            if (isPlaying) {
                resumeAfterFocusLoss = true
                pausePlayback()
            }
        }
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN && resumeAfterFocusLoss) {
            resumeAfterFocusLoss = false
            resumePlayback()
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return serviceBinder
    }

    /**
     * The scope is cancelled before release, so launched coroutines stop touching the player.
     */
    override fun onDestroy() {
        super.onDestroy()
        serviceScope.cancel()
        releasePlayback()
        cancelNotification()
    }

    /**
     * Dispatches on intent.action, then requests audio focus and creates the session if needed.
     * START_STICKY asks the system to restart the service after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            Timber.tag("PlaybackService").i("Action: ${intent.action}")
            intent.action?.also { action ->
                when (action) {
                    "playlist" -> {
                        // A startIndex of -1 or a missing extra means index 0. An empty or missing
                        // playlist returns before playing.
                        startPaused =
                            intent.getBooleanExtra("startPlayerInPausedState", false)
                        val integerArrayListExtra =
                            intent.getParcelableArrayListExtra<Track>("playlist")
                        playlist = integerArrayListExtra
                        val currentPosition = intent.getIntExtra(
                            "startIndex",
                            0
                        ).let { if (it == -1) null else it }
                        val startIndex = currentPosition ?: 0
                        if (integerArrayListExtra.isNullOrEmpty()) {
                            return@let
                        }
                        val track = playlist!![startIndex]
                        if (track == null) {
                            return@let
                        }
                        playTrack(track)
                        lastAction = "play"
                        // Podcast tracks report source "inline", others "bottom". lastAction is
                        // set here because playTrack's coroutine runs later.
                        analyticsSource = if (track.podcast) "inline" else "bottom"
                    }

                    "seekBy" -> {
                        // The offset is in milliseconds and relative to the current position; for
                        // example, 30000 + 15000 seeks to 45000. A value of -1 means no extra and
                        // is ignored.
                        val seekPosition: Int = intent.getIntExtra("seekPosition", -1)
                        if (seekPosition == -1) {
                            return@let
                        }
                        player?.let {
                            val itemItem: Long = it.currentPosition + seekPosition.toLong()
                            it.seekTo(itemItem)
                        }
                        updatePlaybackState()
                    }

                    "play_after_error" -> {
                        currentTrack?.let {
                            playTrack(
                                it
                            )
                        }
                    }
                    "speedBy" -> {
                        // The step is added to the current speed; for example, 1.0 + 0.25 = 1.25.
                        // Results outside the accepted range are dropped by setPlaybackSpeed.
                        val floatExtra =
                            intent.getFloatExtra("speedStep", 0.0f)
                        if (player != null) {
                            setPlaybackSpeed(playbackSpeed + floatExtra)
                        }
                        updatePlaybackState()
                    }

                    "play" -> continuePlayback()
                    "seekTo" -> {
                        // An absolute position in milliseconds; -1 means no extra.
                        val intExtra = intent.getIntExtra("seekPosition", -1)
                        if (intExtra == -1) {
                            return@let
                        }
                        player?.seekTo(intExtra.toLong())
                        updatePlaybackState()
                    }
                    "playTrack" -> {
                        // Picking the index already playing does nothing, though lastAction stays
                        // set. An index outside the playlist stops playback.
                        lastAction = "play"
                        analyticsSource = "swipe"
                        val startIndex = intent.getIntExtra(
                            "startIndex",
                            0
                        )
                        val indexOf: Int? = playlist?.indexOf(currentTrack)

                        if (indexOf != null && startIndex == indexOf.toInt()) {
                            return@let
                        }
                        val started =
                            playlist?.getOrNull(startIndex)?.let { track ->
                                playTrack(track)
                            }
                        if (started == null) {
                            stopPlayback()
                        }
                    }

                    "skipForward" -> playNext(true)

                    "skipBack" -> playPrevious()
                    "stop" -> stopPlayback()
                    "pause" -> pausePlayback()

                    "finish" -> {
                        stopPlayback()
                        stopSelf()
                    }
                }
            }
        }
        // Focus is requested on every start command except pause, stop and finish; if it is
        // refused the service stops itself, but the session is still created below for this call.
        val isHaltAction = intent?.action == "pause" || intent?.action == "stop" || intent?.action == "finish"
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // With setWillPauseWhenDucked(true), a duck request reaches onAudioFocusChange instead of
        // being ducked automatically, and the listener then pauses.
        val focusRequest = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
            .setOnAudioFocusChangeListener(this)
            .setWillPauseWhenDucked(true)
            .build()
        if (
            !isHaltAction && AudioManagerCompat.requestAudioFocus(audioManager, focusRequest) !=
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        ) {
            stopSelf()
        }
        // Created once per service life and recreated on the next non-halting command after
        // releasePlayback has nulled it.
        if (mediaSession == null && !isHaltAction) {
            mediaSession = MediaSessionCompat(
                this,
                "PlaybackService",
                ComponentName(this, RemoteControlReceiver::class.java),
                null
            )
            // The skip actions reflect the playlist size at the moment the session is created.
            val mediaStyle =
                if (hasMultipleTracks()) PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS else 0L
            mediaSession?.setPlaybackState(
                PlaybackStateCompat.Builder().setActions(
                    PlaybackStateCompat.ACTION_SEEK_TO
                            or PlaybackStateCompat.ACTION_PLAY
                            or PlaybackStateCompat.ACTION_PAUSE
                            or PlaybackStateCompat.ACTION_STOP
                            or mediaStyle
                ).build()
            )
            // The controller reads back the session's state, which pausePlayback and
            // updatePlaybackState depend on.
            mediaSession?.sessionToken?.let { token ->
                mediaController = MediaControllerCompat(this, token)
            }
            val callback = o_2(this, 1)
            // A single builder is kept and reused, so actions set by one call remain until another
            // call replaces them.
            if (playbackStateBuilder == null) {
                playbackStateBuilder = PlaybackStateCompat.Builder()
            }
            mediaSession?.setCallback(callback, null)
        }
        return START_STICKY
    }

    /**
     * Removing the app's task tears playback down and stops the service.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        releasePlayback()
        stopSelf()
    }

    private fun hasMultipleTracks(): Boolean = (playlist?.size ?: 0) > 1

    /**
     * Position in milliseconds, 0 without a player or when the call throws.
     */
    fun getPosition(): Long = try {
        player?.currentPosition ?: 0L
    } catch (e: Exception) {
        0L
    }

    /**
     * Runs asynchronously on serviceScope. The old player is detached and released, and
     * currentTrack is updated, only when the coroutine runs, before startPlaybackCoroutine.
     */
    fun playTrack(track: Track) {
        serviceScope.launch {
            player?.removeListener(this@PlaybackService)
            player?.release()
            currentTrack = track
            startPlaybackCoroutine(track)
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}

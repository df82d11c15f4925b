// Stands in for ExoPlayer 2.19.1's package-private ExoPlayerImpl as the app inlined its
// setMediaItems and prepare: the masking state (PlaybackInfo, the media source holders, the
// pending acks), the internal player's handler, the wake and wifi lock managers, the audio focus
// manager and the listener set. The messages the app sends to the internal handler (17: set the
// media sources, 0: prepare) are carried out on a real ExoPlayer built from the same builder, which
// this class forwards every ExoPlayer call to.
package exoplayer

import android.os.Handler
import android.os.Message
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ShuffleOrder
import com.google.android.exoplayer2.util.Util
import mediaplayer.PlayerStateCheck

class ExoPlayerImpl private constructor(
    builder: ExoPlayerBuilder,
    private val player: ExoPlayer,
) : ExoPlayer by player, PlayerStateCheck {

    constructor(builder: ExoPlayerBuilder) : this(builder, builder.builder.build())

    val mediaSourceFactory: MediaSource.Factory = DefaultMediaSourceFactory(builder.context)
    /**
     * Fixed at true here, while ExoPlayer takes it from the builder's setUseLazyPreparation.
     */
    val useLazyPreparation = true
    var pendingOperationAcks = 0
    val mediaSourceHolderSnapshots: MutableList<MediaSourceHolderSnapshot> = ArrayList()
    var shuffleOrder = PlayerShuffleOrder(ShuffleOrder.DefaultShuffleOrder(0))
    var playbackInfo = PlaybackInfo(
        Timeline.EMPTY, MediaSource.MediaPeriodId(Any()), Player.STATE_IDLE, null
    )
    val internalPlayer = InternalPlayer()
    val wakeLockManager = LockManager(C.WAKE_MODE_LOCAL)
    val wifiLockManager = LockManager(C.WAKE_MODE_NETWORK)
    val audioFocusManager = AudioFocusManager()
    val listeners = Listeners()

    override fun isReady(): Boolean = player.playbackState == Player.STATE_READY

    fun verifyApplicationThread() {
        check(Thread.currentThread() == player.applicationLooper.thread) {
            "Player is accessed on the wrong thread."
        }
    }

    fun currentWindowIndexInternal(): Int = player.currentMediaItemIndex

    fun currentPosition(): Long = player.currentPosition

    /**
     * Reads the real player's position whatever info holds, while ExoPlayer derives it from the
     * given playback info.
     */
    fun currentPositionUs(info: PlaybackInfo): Long =
        if (info.timeline.isEmpty) 0L else Util.msToUs(player.currentPosition)

    fun playWhenReady(): Boolean = player.playWhenReady

    fun removeMediaSourceHolders(count: Int) {
        repeat(count) { mediaSourceHolderSnapshots.removeAt(0) }
        shuffleOrder = PlayerShuffleOrder(shuffleOrder.order.cloneAndRemove(0, count))
    }

    /** The period uid and period position of a window position, or null for an empty timeline. */
    fun maskWindowPosition(timeline: Timeline, windowIndex: Int, windowPositionMs: Long): android.util.Pair<Any, Long>? {
        if (timeline.isEmpty || windowIndex == C.INDEX_UNSET) return null
        return timeline.getPeriodPositionUs(
            Timeline.Window(), Timeline.Period(), windowIndex, Util.msToUs(windowPositionMs)
        )
    }

    fun maskTimelineAndPosition(info: PlaybackInfo, timeline: Timeline, periodPosition: android.util.Pair<Any, Long>?): PlaybackInfo =
        info.copy(timeline = timeline, periodId = MediaSource.MediaPeriodId(periodPosition?.first ?: Any()))

    /**
     * Only stores the info, with every reason and flag ignored, while ExoPlayer also tells
     * listeners about timeline, position and media item changes.
     */
    @Suppress("UNUSED_PARAMETER")
    fun updatePlaybackInfo(
        info: PlaybackInfo, timelineChangeReason: Int, ignored: Int, positionDiscontinuity: Boolean,
        mediaItemTransition: Boolean, discontinuityReason: Int, discontinuityWindowStartPositionUs: Long,
        oldMaskingMediaItemIndex: Int,
    ) {
        playbackInfo = info
    }

    /** Applies the play-when-ready wish once the audio focus command allows it. */
    @Suppress("UNUSED_PARAMETER")
    fun updatePlayWhenReady(playerCommand: Int, reason: Int, playWhenReady: Boolean) {
        player.playWhenReady = playWhenReady && playerCommand != AudioFocusManager.PLAYER_COMMAND_DO_NOT_PLAY
    }

    inner class InternalPlayer {
        val handler = InternalHandler(Handler(player.applicationLooper) { message -> handle(message); true })
    }

    /** The messages of the internal player, run on the real player. */
    private fun handle(message: Message) {
        when (message.what) {
            MSG_SET_MEDIA_SOURCES -> {
                val update = message.obj as MediaSourceListUpdateMessage
                val startPositionMs =
                    if (update.positionUs == C.TIME_UNSET) C.TIME_UNSET else Util.usToMs(update.positionUs)
                player.setMediaSources(update.holders.map { it.source }, update.windowIndex, startPositionMs)
                player.setShuffleOrder(update.shuffleOrder.order)
                pendingOperationAcks--
            }
            MSG_PREPARE -> {
                player.prepare()
                pendingOperationAcks--
            }
        }
    }

    class InternalHandler(val androidHandler: Handler) {
        fun obtainMessage(what: Int, obj: Any?): Message = androidHandler.obtainMessage(what, obj)
    }

    /**
     * Disabling does nothing here, and enabling sets the player's whole wake mode, while
     * ExoPlayer's lock managers each switch one lock on or off.
     */
    inner class LockManager(private val wakeMode: Int) {
        fun setEnabled(enabled: Boolean) {
            if (enabled) player.setWakeMode(wakeMode)
        }
    }

    inner class Listeners {
        fun add(listener: Player.Listener) = player.addListener(listener)
    }

    /** The app handles audio focus itself, so the player is never held back for it. */
    class AudioFocusManager {
        /**
         * Never requests focus and never answers wait-for-callback (0), while ExoPlayer's manager
         * requests focus when enabled and can hold playback back.
         */
        @Suppress("UNUSED_PARAMETER")
        fun updateAudioFocus(playbackState: Int, playWhenReady: Boolean): Int =
            if (playWhenReady) PLAYER_COMMAND_PLAY_WHEN_READY else PLAYER_COMMAND_DO_NOT_PLAY

        companion object {
            const val PLAYER_COMMAND_DO_NOT_PLAY = -1
            const val PLAYER_COMMAND_PLAY_WHEN_READY = 1
        }
    }

    companion object {
        const val MSG_PREPARE = 0
        const val MSG_SET_MEDIA_SOURCES = 17
    }
}

/** Masking state of the player (ExoPlayer's package-private PlaybackInfo). */
data class PlaybackInfo(
    val timeline: Timeline,
    val periodId: MediaSource.MediaPeriodId,
    val playbackState: Int,
    val playbackError: ExoPlaybackException?,
) {
    fun copyWithPlaybackState(state: Int) = copy(playbackState = state)
    fun copyWithPlaybackError(error: ExoPlaybackException?) = copy(playbackError = error)
}

/** The player's shuffle order; items are inserted at the start, as setMediaItems does. */
class PlayerShuffleOrder(val order: ShuffleOrder) {
    fun insertItems(count: Int) = PlayerShuffleOrder(order.cloneAndInsert(0, count))
}

/*
 * Starts one track on a newly built player, replacing any earlier one. It releases the jingle and
 * old players, records the track as current, and builds an ExoPlayerImpl. It then loads the
 * track's sound URL as the only media source, sets wake and WiFi locks, and registers the service
 * as a listener. It prepares, shows the notification and sets playWhenReady. Media setup works on
 * player internals in a fixed order: count the pending operation, build and mask the timeline,
 * post the list to the internal player, then publish the new playback info. Last, the
 * runInBackground result picks between leaving the foreground and loading artwork with an
 * "initialized" broadcast.
 */
package app.audio.player

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.wifi.WifiManager
import app.broadcast.LocalBroadcastManager
import com.google.android.exoplayer2.MediaItem
import ch.nzz.vamp.audio.PlaybackService
import ch.nzz.vamp.audio.model.Track
import com.google.android.exoplayer2.IllegalSeekPositionException
import com.google.common.collect.ImmutableList
import exoplayer.ExoPlayerBuilder
import exoplayer.ExoPlayerImpl
import exoplayer.MediaSourceHolder
import exoplayer.MediaSourceHolderSnapshot
import exoplayer.MediaSourceListUpdateMessage
import exoplayer.PlaylistTimeline
import com.google.android.exoplayer2.source.MediaSource
import util.HandlerWrapper
import com.google.android.exoplayer2.util.Util

internal suspend fun PlaybackService.startPlaybackCoroutine(track: Track) {
    // The old player is released here, but the service field keeps pointing at it until the new
    // player is stored below.
    releaseJinglePlayer()
    player?.let { exoPlayer ->
        (exoPlayer as ExoPlayerImpl).release()
    }
    currentTrack = track

    // a builder may only build once
    val builder = ExoPlayerBuilder(this)
    com.google.android.exoplayer2.util.Assertions.checkState(!builder.buildCalled)
    builder.buildCalled = true
    val player = ExoPlayerImpl(builder)
    val internalPlayer = player.internalPlayer

    // set the track's sound url as the only media item of the player
    track.soundUrl?.let { soundUrl ->
        val itemBuilder = MediaItem.Builder()
        itemBuilder.setUri(Uri.parse(soundUrl))
        val mediaItems = ImmutableList.of(itemBuilder.build())
        // A null sound URL skips all media setup, leaving an empty timeline, so the prepare step
        // further down moves the state to 4 instead of 2.
        player.verifyApplicationThread()
        val mediaSources = ArrayList<MediaSource>()
        for (i in 0 until mediaItems.size) {
            mediaSources.add(player.mediaSourceFactory.createMediaSource(mediaItems[i]))
        }
        player.verifyApplicationThread()
        player.currentWindowIndexInternal()
        player.currentPosition()
        // Incremented once per operation posted to the internal player: here for the media list
        // message and again before the prepare message.
        player.pendingOperationAcks++
        val holderSnapshots = player.mediaSourceHolderSnapshots
        // Existing holders are removed first, so the new media replaces the list instead of
        // appending to it.
        if (!holderSnapshots.isEmpty()) {
            player.removeMediaSourceHolders(holderSnapshots.size)
        }
        val holders = ArrayList<MediaSourceHolder>()
        for (i in mediaSources.indices) {
            val holder = MediaSourceHolder(mediaSources[i], player.useLazyPreparation)
            holders.add(holder)
            holderSnapshots.add(i, MediaSourceHolderSnapshot(holder.mediaSource.timeline, holder.uid))
        }
        player.shuffleOrder = player.shuffleOrder.insertItems(holders.size)
        val timeline = PlaylistTimeline(holderSnapshots, player.shuffleOrder)
        val windowCount = timeline.windowCount
        if (!timeline.isEmpty() && -1 >= windowCount) {
            throw IllegalSeekPositionException(timeline, -1, -9223372036854775807L)
        }
        val startWindowIndex = timeline.firstWindowIndex(false)
        val maskedInfo = player.maskTimelineAndPosition(
            player.playbackInfo,
            timeline,
            player.maskWindowPosition(timeline, startWindowIndex, -9223372036854775807L)
        )
        var playbackState = maskedInfo.playbackState
        // Example: one media item gives one window, so start index 0 is below window count 1 and
        // any masked state other than 1 becomes 2.
        if (startWindowIndex != -1 && playbackState != 1) {
            playbackState = if (!timeline.isEmpty() && startWindowIndex < windowCount) 2 else 4
        }
        val newInfo = maskedInfo.copyWithPlaybackState(playbackState)
        val startPositionUs = Util.msToUs(-9223372036854775807L)
        // The internal player receives the same holders and shuffle order used for the timeline
        // above, so both sides describe the same playlist.
        internalPlayer.handler.obtainMessage(
            17,
            MediaSourceListUpdateMessage(holders, player.shuffleOrder, startWindowIndex, startPositionUs)
        ).sendToTarget()
        player.updatePlaybackInfo(
            newInfo,
            0,
            1,
            false,
            !player.playbackInfo.periodId.periodUid.equals(newInfo.periodId.periodUid) &&
                !player.playbackInfo.timeline.isEmpty(),
            4,
            player.currentPositionUs(newInfo),
            -1
        )
    }

    // keep the cpu awake, but not the wifi of the player itself
    player.verifyApplicationThread()
    player.wakeLockManager.setEnabled(true)
    player.wifiLockManager.setEnabled(false)

    // the service holds its own wifi lock
    val wifiManager = application.getSystemService(Context.WIFI_SERVICE) as WifiManager
    // Errors from releasing the previous lock are ignored, so a new lock is still created and
    // acquired.
    try {
        wifiLock?.release()
    } catch (ignored: Exception) {
    }
    val lock: WifiManager.WifiLock? = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "acmeLock")
    wifiLock = lock
    lock?.acquire()

    // Registered before prepare and play, so the service receives the events they cause.
    player.listeners.add(this)

    // prepare the player
    player.verifyApplicationThread()
    val playWhenReady = player.playWhenReady()
    val focusResult = player.audioFocusManager.updateAudioFocus(2, playWhenReady)
    player.updatePlayWhenReady(focusResult, if (playWhenReady && focusResult != 1) 2 else 1, playWhenReady)
    val playbackInfo = player.playbackInfo
    // Prepare runs only from state 1: the error is cleared, then the state becomes 4 for an empty
    // timeline, otherwise 2.
    if (playbackInfo.playbackState == 1) {
        val clearedInfo = playbackInfo.copyWithPlaybackError(null)
        val preparingInfo = clearedInfo.copyWithPlaybackState(if (clearedInfo.timeline.isEmpty()) 4 else 2)
        player.pendingOperationAcks++
        val handler = internalPlayer.handler
        val message = HandlerWrapper.obtainPooledMessage()
        message.message = handler.androidHandler.obtainMessage(0)
        message.sendToTarget()
        player.updatePlaybackInfo(preparingInfo, 1, 1, false, false, 5, -9223372036854775807L, -1)
    }

    showNotification()
    currentTrack?.let { current ->
        sessionManager.value.pauseEvents.tryEmit(current)
    }
    player.setPlayWhenReady(true)

    // store the service's player reference
    this.player = player

    // A false result drops the foreground and notification and signals playEvents, skipping
    // artwork and the broadcast.
    val initialized = networkMonitor.value.runInBackground()
    if (!initialized) {
        stopForeground(false)
        cancelNotification()
        sessionManager.value.playEvents.tryEmit(Unit)
    } else {
        // request the bitmap for the notification
        if (track.imageUrl != null) {
            val appContext = applicationContext
                ?: throw NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).")
            val requestManager = com.bumptech.glide.Glide.get(appContext).requestManagerRetriever.get(appContext)
            val requestBuilder = requestManager.asBitmap().load(track.imageUrl)
            // The bitmap load finishes asynchronously into ArtworkTarget; the broadcast below does
            // not wait for it.
            requestBuilder.into(ArtworkTarget(this))
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("initialized"))
    }
}

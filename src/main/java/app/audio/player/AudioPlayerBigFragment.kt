/*
 * Drives the expanded audio player screen: a snapping playlist gallery, play, pause, skip, seek
 * and speed controls, the track title, and the elapsed and total time. onViewCreated looks up the
 * layout's children, stores them in the views holder, wires the click, touch and seek listeners,
 * and binds the PlaybackController with this fragment as its PlaybackListener; onDestroyView
 * unbinds and clears views again. State callbacks switch between the play, pause and loading
 * views, while updatePlayerUi copies the track, playlist, speed and times from PlaybackService.
 * Snapping the gallery asks the service to play that item, and dismissHint closes the screen
 * through the shared HomeViewModel.
 */
package app.audio.player

import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.view.GestureDetector
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.viewbinding.ViewBindings
import app.actions.HomeViewModel
import app.actions.SimpleEvent
import app.ui.binding.AudioPlayerBigViews
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.audio.PlaybackService
import ch.nzz.vamp.views.customfont.FontTextView
import ch.nzz.vamp.views.offerscontainer.SnapOnScrollListener
import app.events.ErrorResource
import app.text.BookmarkIds
import logging.AppLog
import carousel.OffersSnapScrollListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import playback.PlaybackController
import playback.PlaybackListener
import seekbar.SeekBarListener
import java.text.DecimalFormat

class AudioPlayerBigFragment : Fragment(R.layout.fragment_audio_player_big), PlaybackListener {

    /** Views of the fragment_audio_player_big layout; null while no view exists. */
    private var views: AudioPlayerBigViews? = null

    /** Activity-wide view model that receives the close event. */
    @JvmField val eventSource: Lazy<HomeViewModel> = sharedViewModel<HomeViewModel>()

    /** Controller connecting this screen to the playback service. */
    private val viewModelLazy: Lazy<PlaybackController> = inject<PlaybackController>()
    /**
     * Resolves the injected controller on first use; every later call returns the same instance
     * held by the Lazy.
     */
    fun getViewModel(): PlaybackController = viewModelLazy.value

    /** Adapter for the playlist gallery. */
    private val playlistAdapter = MediaAdapter()

    /** Helper for the snap behaviour of the gallery. */
    private val snapHelper = PagerSnapHelper()
    /** Scroll listener of the gallery that reports the snapped position once scrolling stops. */
    private val snapScrollListener = OffersSnapScrollListener(
        snapHelper,
        ::onSnapPositionChange,
        SnapOnScrollListener.Behavior.NotifyOnScrollStateIdle
    )

    /**
     * Last gallery index known to match the playing track. Both user snaps and updatePlayerUi set
     * it, so updatePlayerUi does not scroll again to an index already shown; NO_POSITION forces a
     * scroll on the first track.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    /**
     * Records the snapped index, then asks PlaybackService to play it by starting the service with
     * action playTrack and extra startIndex. When the controller has no context, only snapPosition
     * changes.
     */
    private fun onSnapPositionChange(position: Int) {
        snapPosition = position
        val ctx = getViewModel().context
        if (ctx != null) {
            val intent = Intent(ctx, PlaybackService::class.java)
            intent.setAction("playTrack")
            intent.putExtra("startIndex", position)
            ctx.startService(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tied to this fragment's lifecycle, so while it is active a back press closes the player
        // instead of running the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { dismissHint() }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val className = AudioPlayerBigFragment::class.java.simpleName
        AppLog.logger.tag("ScreenEnter")
        AppLog.logger.i(className)
        val root = requireView()
        // Throws NullPointerException with the resource name when a child is missing, so a layout
        // mismatch fails here; background below is looked up without it and may be null.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val extendedPlayer = requireChild<View>(R.id.audio_extendedplayer)
        val back15 = requireChild<ImageButton>(R.id.audio_extendedplayer_back_15)
        // Required by the layout, but not used here.
        requireChild<LinearLayout>(R.id.audio_extendedplayer_controllerbar)
        val downsize = requireChild<ImageButton>(R.id.audio_extendedplayer_downsize)
        val gallery = requireChild<RecyclerView>(R.id.audio_extendedplayer_gallery)
        val loading = requireChild<ProgressBar>(R.id.audio_extendedplayer_loading)
        val next = requireChild<ImageButton>(R.id.audio_extendedplayer_next)
        val next15 = requireChild<ImageButton>(R.id.audio_extendedplayer_next15)
        val pause = requireChild<ImageButton>(R.id.audio_extendedplayer_pause)
        val play = requireChild<ImageButton>(R.id.audio_extendedplayer_play)
        val prev = requireChild<ImageButton>(R.id.audio_extendedplayer_prev)
        val progressBar = requireChild<SeekBar>(R.id.audio_extendedplayer_progress_bar)
        val speed = requireChild<FontTextView>(R.id.audio_extendedplayer_speed)
        val speedMinus = requireChild<ImageButton>(R.id.audio_extendedplayer_speed_minus)
        val speedPlus = requireChild<ImageButton>(R.id.audio_extendedplayer_speed_plus)
        // Required by the layout, but not used here.
        requireChild<LinearLayout>(R.id.audio_extendedplayer_speedbar)
        requireChild<View>(R.id.audio_extendedplayer_speedbar_separator)
        val text = requireChild<FontTextView>(R.id.audio_extendedplayer_text)
        val timeElapsed = requireChild<FontTextView>(R.id.audio_extendedplayer_time_elapsed)
        val remaining = requireChild<FontTextView>(R.id.audio_extendedplayer_time_remaning)
        val audioPlayerBig = requireChild<View>(R.id.audio_player_big)
        val background = ViewBindings.findChildViewById<View>(root, R.id.background)

        val views = AudioPlayerBigViews(
            root as ConstraintLayout,
            extendedPlayer, back15, downsize, gallery, loading, next, next15, pause, play,
            prev, progressBar, speed, speedMinus, speedPlus, text, timeElapsed, remaining,
            audioPlayerBig, background
        )
        this.views = views

        // Show the player once it has been laid out.
        extendedPlayer.post { views.extendedPlayer.visibility = View.VISIBLE }

        background?.setOnClickListener { view1 ->
            dismissHint()
            Unit
        }

        downsize.setOnClickListener { dismissHint() }
        // Each button gets its own PlayerControlClickListener built from this fragment and a
        // different integer, 3 to 9 and 0.
        play.setOnClickListener(PlayerControlClickListener(this, 3))
        pause.setOnClickListener(PlayerControlClickListener(this, 4))
        next.setOnClickListener(PlayerControlClickListener(this, 5))
        next15.setOnClickListener(PlayerControlClickListener(this, 6))
        back15.setOnClickListener(PlayerControlClickListener(this, 7))
        prev.setOnClickListener(PlayerControlClickListener(this, 8))
        speedPlus.setOnClickListener(PlayerControlClickListener(this, 9))
        speedMinus.setOnClickListener(PlayerControlClickListener(this, 0))

        // Gesture handling on the player surface and the gallery
        val simpleOnGestureListener = SwipeGestureListener({ dismissHint() }, null, 2)
        // One detector serves both the player surface and the gallery; its SwipeGestureListener is
        // given dismissHint as its callback.
        val otLis = GestureDetector(context, simpleOnGestureListener)

        // Clicks on the player surface are consumed.
        views.playerSurface.setOnClickListener { }
        // Returning the detector's result consumes the touches it handles, so they do not reach
        // views below the surface.
        views.playerSurface.setOnTouchListener { _, event -> otLis.onTouchEvent(event) }

        // The gallery keeps handling its own scrolling.
        views.gallery.setOnTouchListener { _, event -> otLis.onTouchEvent(event); false }
        gallery.adapter = playlistAdapter

        // Pad the gallery on both sides so that the current item is centered.
        val screenWidthDp = gallery.resources.configuration.smallestScreenWidthDp
        val playerBigWith = gallery.resources.getDimension(R.dimen.audio_player_big_width)
        // Devices whose smallest width is at least 600dp use the fixed player width from
        // resources; smaller ones use the full display width.
        val width = if (screenWidthDp >= 600)
            (playerBigWith).toInt()
        else
            gallery.resources.displayMetrics.widthPixels
        val imageWidth = gallery.resources.getDimension(R.dimen.item_playlist_image_size).toInt()
        val margins = gallery.resources.getDimension(R.dimen.item_playlist_horizontal_padding) * 2
        // Padding for each side, e.g. width 1080, image 600, margins 2 × 24 = 48 gives (1080 - 600
        // - 48) / 2 = 216 px, leaving room for exactly one centered item.
        val size = (width - imageWidth - margins.toInt()) / 2
        gallery.setPadding(
            size, gallery.getPaddingTop(), size, gallery.paddingBottom
        )
        // Snap the gallery items and report the snapped position
        snapHelper.attachToRecyclerView(gallery)
        // Reports a position only once scrolling has stopped, so a single swipe leads to a single
        // playTrack request.
        gallery.addOnScrollListener(snapScrollListener)

        // The seek bar listener gets this fragment, which gives it access to members such as
        // userSeeking.
        progressBar.setOnSeekBarChangeListener(SeekBarListener(this))
        // Paired with unbind in onDestroyView; from here the controller delivers the
        // PlaybackListener callbacks.
        getViewModel().bind(requireContext(), this)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        val className = AudioPlayerBigFragment::class.java.simpleName
        AppLog.logger.tag("ScreenExit")
        AppLog.logger.i(className)
        // Unbinding comes before views is cleared; any callback arriving afterwards finds views
        // null and returns.
        getViewModel().unbind()
        views = null
    }

    override fun onStop() {
        super.onStop()
        val ps = views ?: return
        // Removes the progressUpdater that updatePlayerUi posts on the same title view, so no
        // update runs while the fragment is stopped.
        ps.titleText.removeCallbacks(progressUpdater)
    }

    override fun onStart() {
        super.onStart()
        // Refreshes the buttons from the current state; restart true posts progressUpdater again,
        // undoing the removal in onStop.
        onPlaybackStateChanged(getViewModel().getPlaybackState())
        updatePlayerUi(getViewModel().playbackService, true)
    }

    /**
     * Refreshes once with restart false, so no further progressUpdater is posted after the service
     * is gone.
     */
    override fun onDisconnected() {
        updatePlayerUi(getViewModel().playbackService, false)
    }

    /**
     * A null state or any state other than the four below leaves the views as they are; STOPPED
     * closes the player.
     */
    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        val ps = views ?: return
        val loadingIndicator = ps.loadingIndicator
        val playButton = ps.playButton
        val pauseButton = ps.pauseButton
        when (state?.state) {
            PlaybackStateCompat.STATE_PLAYING -> {
                pauseButton.visibility = View.VISIBLE
                playButton.visibility = View.GONE
                loadingIndicator.visibility = View.GONE
            }

            PlaybackStateCompat.STATE_PAUSED -> {
                pauseButton.visibility = View.GONE
                playButton.visibility = View.VISIBLE
                loadingIndicator.visibility = View.GONE
            }

            PlaybackStateCompat.STATE_BUFFERING -> {
                pauseButton.visibility = View.GONE
                playButton.visibility = View.GONE
                loadingIndicator.visibility = View.VISIBLE
            }

            PlaybackStateCompat.STATE_STOPPED -> dismissHint()
        }
    }

    /**
     * While true, updatePlayerUi still sets the progress maximum but leaves the thumb where the
     * user is dragging it.
     */
    var userSeeking = false
    /**
     * Posted on the title view by updatePlayerUi when restart is true.
     */
    private val progressUpdater = PlayerRunnable(this, 1)

    /**
     * Returns early without views. With a null service only the restart post can still happen;
     * otherwise title, gallery, speed, times and progress are refreshed from the service.
     */
    fun updatePlayerUi(playbackService: PlaybackService?, restart: Boolean) {
        val ps = views ?: return
        val title = ps.titleText
        if (playbackService != null) {
            val track = playbackService.currentTrack
            if (track != null) {
                title.setText(BookmarkIds.string(track.description))
                val playlist = playbackService.playlist
                if (playlist != null) {
                    val adapter = playlistAdapter
                    val firstUpdate = adapter.playedItem == null
                    // firstUpdate is read before playedItem is set, so the first track jumps to
                    // its item while later track changes animate. The adapter is only reset when
                    // the track or playlist differs by equals.
                    if (track != adapter.playedItem || playlist != adapter.items) {
                        adapter.playedItem = track
                        adapter.items = playlist
                        adapter.notifyDataSetChanged()
                    }
                    val currentIndex = playlist.indexOf(track)
                    // indexOf returns -1 for a track missing from the playlist, and then the
                    // gallery does not move.
                    if (currentIndex != -1 && snapPosition != currentIndex) {
                        val gallery = ps.gallery
                        if (firstUpdate) {
                            gallery.scrollToPosition(currentIndex)
                        } else {
                            gallery.smoothScrollToPosition(currentIndex)
                        }
                        snapPosition = currentIndex
                    }
                }
            }
            // Clamp the duration that is shown and used as the progress maximum
            var duration = playbackService.getDuration()
            // Clamps into a fixed range: a negative duration such as -1 becomes 0, and anything
            // above the cap is shown as the cap.
            if (duration > 5940000L) {
                duration = 5940000L
            } else if (duration < 0) {
                duration = 0L
            }

            // Player speed formatting
            val speed = playbackService.playbackSpeed
            // Always one decimal, e.g. 1.5 gives "1.5x" and 2 gives "2.0x"; the text is set only
            // when it changed.
            val speedText = DecimalFormat("0.0").format(speed) + "x"
            if (ps.speedText.text != speedText) {
                ps.speedText.text = speedText
            }

            // Time formatting
            ps.elapsedText.text = PlaybackController.formatTime(playbackService.getPosition().toInt())
            // Shows the clamped total duration, not the duration minus the position.
            ps.remainingText.text = PlaybackController.formatTime(duration.toInt())

            // Progress bar
            val progressBar = ps.progressBar
            // The clamped duration fits in an Int, so toInt cannot overflow here.
            progressBar.max = duration.toInt()
            if (!userSeeking) {
                progressBar.progress = playbackService.getPosition().toInt()
            }
        }

        if (restart) {
            // Posts progressUpdater 200 ms later on the title view; onStop removes it from there.
            title.postDelayed(progressUpdater, 200)
        }
    }

    /** Hides the player and signals that it should be closed. */
    fun dismissHint() {
        // Hides the player at once and posts PlayerRunnable with code 0 500 ms later. It then
        // posts a close event on the view model's queue. Back, background, downsize, swipe and
        // STOPPED all call it, so repeated triggers post repeated events.
        val ps = views ?: return
        ps.extendedPlayer.setVisibility(View.INVISIBLE)
        ps.extendedPlayer.postDelayed(PlayerRunnable(this, 0), 500)
        eventSource.value.eventQueue.postValue(ErrorResource(SimpleEvent.second))
    }

    companion object {
        const val INITIAL_INDEX: Int = 0
    }
}

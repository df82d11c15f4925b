/*
 * Drives the small audio player card by wiring its views to click and swipe handling and keeping
 * the shown title and time in step with the playback controller. onStart applies the current
 * state, binds the controller with this fragment as listener and starts a refresh loop:
 * progressRunnable calls updateDisplay, which posts the runnable again after 200 ms. onStop
 * removes the pending runnable and unbinds. The binding is set in onViewCreated and cleared in
 * onDestroyView, and updateDisplay returns at once while it is null.
 */
package ch.nzz.vamp.audio

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.view.GestureDetector
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.actions.HomeViewModel
import app.core.RunOnDispatcherRepository
import app.audio.player.MediaControlClickListener
import app.audio.player.SmallPlayerUpdate
import app.audio.player.SwipeGestureListener
import app.text.BookmarkIds
import app.ui.binding.SmallPlayerViews
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.views.customfont.FontTextView
import kotlinx.coroutines.Job
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import playback.PlaybackController
import playback.PlaybackListener

class MediaPlayerSmallFragment : Fragment(R.layout.fragment_audio_player_small), PlaybackListener {

    /**
     * Null before onViewCreated and after onDestroyView, which keeps updateDisplay away from views
     * that no longer exist.
     */
    @JvmField var binding: SmallPlayerViews? = null

    @JvmField val playbackViewModel: Lazy<HomeViewModel> = sharedViewModel()
    @JvmField val queueViewModel: Lazy<PlaybackQueueViewModel> = viewModel()
    /**
     * The coroutine for the most recent state change, kept so the next change can cancel it.
     */
    private var updateJob: Job? = null

    val controller: PlaybackController by inject()
    val secondaryController: PlaybackController by inject()

    /** Whether the connection checks out (run in the background); the small player asks it. */
    @JvmField val secondaryLazy: Lazy<RunOnDispatcherRepository> = inject()

    /**
     * Each run asks for scheduling, so it posts itself again on the title view; the loop ends only
     * when onStop removes it or the binding is null.
     */
    private val progressRunnable =
        Runnable {
            updateDisplay(controller.playbackService, true)
        }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        // Cancelling first means only the newest state's update runs, even if an older one is
        // still waiting for the started lifecycle state.
        updateJob?.cancel()
        updateJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // shows or hides the small player, and shows either the play button, the pause button
            // or the loading indicator
            SmallPlayerUpdate(state)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDisconnected() {
        // Refreshes once without scheduling, so this call adds no new tick; a tick already posted
        // still runs and posts again.
        updateDisplay(controller.playbackService, false)
    }

    override fun onStart() {
        super.onStart()
        // Applies the controller's current state before binding, then starts the refresh loop once
        // binding is done.
        onPlaybackStateChanged(controller.playbackState)
        controller.bind(requireContext(), this)
        updateDisplay(controller.playbackService, true)
    }

    override fun onStop() {
        super.onStop()
        // The runnable was posted on the title view, so it has to be removed from that same view;
        // if the binding is already null, nothing is removed here.
        binding?.title?.removeCallbacks(progressRunnable)
        controller.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = requireView()
        val card: CardView? = root.findViewById(R.id.audio_miniplayer)
        val close: ImageButton? = root.findViewById(R.id.audio_miniplayer_close)
        val loading: ProgressBar? = root.findViewById(R.id.audio_miniplayer_loading)
        val pause: ImageButton? = root.findViewById(R.id.audio_miniplayer_pause)
        val play: ImageButton? = root.findViewById(R.id.audio_miniplayer_play)
        val time: FontTextView? = root.findViewById(R.id.audio_miniplayer_time)
        val title: FontTextView? = root.findViewById(R.id.audio_miniplayer_title)
        // The views are checked in the order card, close, loading, pause, play, time, title.
        if (card == null || close == null || loading == null || pause == null || play == null || time == null || title == null) {
            // reports the first view that could not be found
            val missingId = when {
                card == null -> R.id.audio_miniplayer
                close == null -> R.id.audio_miniplayer_close
                loading == null -> R.id.audio_miniplayer_loading
                pause == null -> R.id.audio_miniplayer_pause
                play == null -> R.id.audio_miniplayer_play
                time == null -> R.id.audio_miniplayer_time
                else -> R.id.audio_miniplayer_title
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }
        // The root is cast to FrameLayout, so a layout with another root type fails here with a
        // ClassCastException; each control gets the same listener type with this fragment and its
        // own number.
        binding = SmallPlayerViews(root as FrameLayout, card, close, loading, pause, play, time, title).also {
            it.title.isSelected = true
            it.play.setOnClickListener(MediaControlClickListener(this, 0))
            it.pause.setOnClickListener(MediaControlClickListener(this, 1))
            it.close.setOnClickListener(MediaControlClickListener(this, 2))
            it.card.setOnClickListener(MediaControlClickListener(this, 3))
            val gestureDetector = GestureDetector(it.card.context, SwipeGestureListener({
                // a downward swipe dismisses the mini player like the close button
                it.close.performClick()
            }, null, 2))
            it.card.setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
            }
        }
    }

    fun updateDisplay(service: PlaybackService?, schedule: Boolean = false) {
        val views = binding ?: return
        val title = views.title
        service?.apply {
            // Comparing first keeps the 200 ms refresh from assigning a title that has not
            // changed.
            currentTrack?.also {
                val text = BookmarkIds.string(it.description)
                if (title.text != text) {
                    title.text = text
                }
            }
            // clamp the shown duration to 0..5940000
            val duration = getDuration().coerceIn(0L, 5940000L).toInt()
            val time = PlaybackController.formatTime(getPosition().toInt()) + " / " + PlaybackController.formatTime(duration)
            views.time.text = time
        }
        // Posting happens even when service is null, so the loop keeps polling until a service is
        // there.
        if (schedule) title.postDelayed(progressRunnable, 200L)
    }

    companion object {
        const val initialValue = 0
    }
}

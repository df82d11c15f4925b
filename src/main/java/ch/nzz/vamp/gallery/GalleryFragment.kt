/*
 * Shows an image gallery from navigation arguments in a ViewPager2 and keeps a caption, an author
 * line and an image counter in step with the current page. onViewCreated collects the views into a
 * binding, builds the pager adapter from the gallery images, registers the page-change callback,
 * fills the image info and reports the gallery display to tracking. currentPosition is the shared
 * state: it is written to saved state, restored on recreation, and read by updateImageInfo and by
 * both tracking calls. onDestroyView unregisters the callback, clears pending handler work and
 * drops the binding; onDestroy reports the gallery close unless the activity is finishing.
 */
package ch.nzz.vamp.gallery

import app.audio.player.MediaAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import gallery.GalleryCallback
import gallery.GalleryClickListener
import gallery.GalleryFragmentArgs
import app.tracking.TrackingManager
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.data.model.GalleryData
import ch.nzz.vamp.presentation.ui.view.ProgressGalleryView
import ch.nzz.vamp.views.customfont.FontTextView
import app.tasks.RunnableAction
import f2.GalleryPageChangeCallback
import kotlin.LazyThreadSafetyMode
import app.json.GsonProvider
import logging.AppLog
import app.events.ErrorResource
import app.actions.HomeViewModel
import app.ui.binding.GalleryBinding
import app.util.BuiltinSerializers
import org.koin.androidx.viewmodel.ViewModelOwner
import androidx.transition.Fade
import androidx.transition.TransitionManager
import ixdadex.FragmentArgumentProvider
import app.core.ServiceProvider

class GalleryFragment : Fragment(R.layout.fragment_gallery), GalleryCallback {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Registered on the pager in onViewCreated and unregistered with this same instance in
     * onDestroyView.
     */
    private val pageChangeCallback = GalleryPageChangeCallback(this)
    /**
     * Set in onViewCreated and cleared in onDestroyView; while it is null, setControlsVisible and
     * updateImageInfo change nothing.
     */
    @JvmField var binding: GalleryBinding? = null
    /**
     * Assigned in onViewCreated; onDestroy reads it, so it must have been set before the fragment
     * is destroyed.
     */
    lateinit var mainViewModel: HomeViewModel
    private val argsViewModel: GalleryFragmentArgs by navArgs()
    @JvmField val tracking = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceProvider(this, 2))
    private val gson = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceProvider(this, 3))
    /**
     * Bound to the main looper; onDestroyView removes every pending callback and message on it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    @JvmField var galleryData: GalleryData? = null
    private var department: String? = null
    @JvmField var articleId: String? = null
    /**
     * Index of the page shown; it is 0 until restored from saved state, is saved under
     * "current_position", and serves as the list index in updateImageInfo.
     */
    var currentPosition = DEFAULT_POSITION


    override fun onDestroy() {
        super.onDestroy()
        // component id is the article id found in the sharing url
        val regex = Regex("ld.(1.)?([0-9])+")
        // The dot matches any character, so a sharing URL ending in "ld.1.567" yields "ld.1.567";
        // a missing URL or no match gives an empty id.
        val componentID = regex.find(galleryData?.sharingUrl ?: "")?.value ?: ""
        // Skipped when the activity is finishing, and also when there is no activity, because the
        // null result of the safe call is not equal to false.
        if (activity?.isFinishing == false) {
            mainViewModel.settingsLive.setValue(ErrorResource(Unit))
            (currentPosition).let {
                (tracking.value as TrackingManager).closeGallery(
                    componentID,
                    galleryData?.articleTitle ?: "",
                    galleryData?.sharingUrl ?: "",
                    galleryData?.images?.size ?: 1,
                    it,
                    ""
                )
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        (binding?.pager as ViewPager2?)?.let {
            it.unregisterOnPageChangeCallback(pageChangeCallback)
        }
        // A null token removes all pending callbacks and messages, so nothing queued runs against
        // the binding dropped below.
        mainHandler.removeCallbacksAndMessages(null)
        val logger = AppLog.logger
        logger.tag("ScreenExit")
        logger.i("GalleryFragment")
        binding = null

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back under the same key in onViewCreated to return the pager to this page.
        outState.putInt("current_position", currentPosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The navigation arguments are serialized to JSON only for the entry log line.
        val jsonString = (gson.value as GsonProvider).gson.toJson(argsViewModel)
        val logger = AppLog.logger
        logger.tag("ScreenEnter")
        logger.i(if (jsonString != null) "GalleryFragment, arguments: $jsonString" else "GalleryFragment")

        val rootView = requireView()
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val footer = rootView.findViewById<LinearLayout>(R.id.activity_gallery_footer)
            ?: throw missingView(R.id.activity_gallery_footer)
        val footerContainer = rootView.findViewById<LinearLayout>(R.id.activity_gallery_footer_container)
            ?: throw missingView(R.id.activity_gallery_footer_container)
        val imageAuthor = rootView.findViewById<FontTextView>(R.id.activity_gallery_image_author)
            ?: throw missingView(R.id.activity_gallery_image_author)
        val imageCaption = rootView.findViewById<FontTextView>(R.id.activity_gallery_image_caption)
            ?: throw missingView(R.id.activity_gallery_image_caption)
        val closeButton = rootView.findViewById<ImageView>(R.id.activity_gallery_image_close_btn)
            ?: throw missingView(R.id.activity_gallery_image_close_btn)
        val imageCounter = rootView.findViewById<FontTextView>(R.id.activity_gallery_image_counter)
            ?: throw missingView(R.id.activity_gallery_image_counter)
        val shareButton = rootView.findViewById<ImageView>(R.id.activity_gallery_image_share_btn)
            ?: throw missingView(R.id.activity_gallery_image_share_btn)
        val progressView = rootView.findViewById<ProgressGalleryView>(R.id.activity_gallery_progress)
            ?: throw missingView(R.id.activity_gallery_progress)
        val toolbar = rootView.findViewById<LinearLayout>(R.id.activity_gallery_toolbar)
            ?: throw missingView(R.id.activity_gallery_toolbar)
        val viewPager = rootView.findViewById<ViewPager2>(R.id.activity_gallery_viewpager)
            ?: throw missingView(R.id.activity_gallery_viewpager)
        binding = GalleryBinding(
            rootView as FrameLayout, footer, footerContainer, imageAuthor, imageCaption,
            closeButton, imageCounter, shareButton, progressView, toolbar, viewPager
        )
        mainViewModel = BuiltinSerializers.getViewModel(
            this, null, HomeViewModel::class, { FragmentArgumentProvider(this, 9)() as ViewModelOwner }, null
        )
        galleryData = argsViewModel.galleryData
        department = argsViewModel.departament
        articleId = argsViewModel.articleId
        binding?.let {
            (it.pager as ViewPager2).run {
                // Without gallery data the adapter gets an empty list, so the pager shows no
                // pages.
                adapter = MediaAdapter(this@GalleryFragment, galleryData?.images ?: emptyList<Any?>())

                // View.post queues the action to run later on the UI thread, with the saved state
                // passed along to it.
                post(RunnableAction(11, savedInstanceState, this@GalleryFragment))

                registerOnPageChangeCallback(pageChangeCallback)
            }

            it.imageView.setOnClickListener(GalleryClickListener(this, 0))
            it.imageView2.setOnClickListener(GalleryClickListener(this, 1))
            (it.gallery as ProgressGalleryView).numImages = galleryData?.images?.size ?: DEFAULT_POSITION.plus(1)

        }
        // Runs before the saved position is restored below, so it fills the views for
        // currentPosition as it stands at this point.
        updateImageInfo()
        // component id is the article id found in the sharing url
        val regex = Regex("ld.(1.)?([0-9])+")
        // Same extraction as in onDestroy; the display is reported with the same fallbacks, plus
        // the department.
        val componentID = regex.find(galleryData?.sharingUrl ?: "")?.value ?: ""

        (currentPosition).let {
            (tracking.value as TrackingManager).displayGallery(
                componentID,
                galleryData?.articleTitle ?: "",
                galleryData?.sharingUrl ?: "",
                galleryData?.images?.size ?: 1,
                it,
                department ?: ""
            )
        }
        // Only on recreation: the saved page, or 0 if the key is absent, is set on the pager and
        // in currentPosition, and the controls are shown.
        savedInstanceState?.getInt(
            "current_position",
            DEFAULT_POSITION
        )?.let {
            (binding?.pager as ViewPager2?)?.setCurrentItem(it)
            currentPosition = it
            setControlsVisible(visible = true)
        }
    }

    /**
     * Each view gets its own 100 ms fade, started before its visibility changes so that the change
     * is animated; INVISIBLE keeps the views' layout space.
     */
    fun setControlsVisible(visible: Boolean) {
        binding?.run {
            Fade()
                .apply { duration = 100L; addTarget(chipList) }
                .also { transition -> TransitionManager.beginDelayedTransition(chipList as ViewGroup, transition) }
            chipList.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            Fade()
                .apply { duration = 100L; addTarget(listA) }
                .also { transition -> TransitionManager.beginDelayedTransition(listA, transition) }
            listA.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    fun updateImageInfo() {
        // currentPosition must be a valid index into the images; with no gallery data this is null
        // and the caption and author views below keep their current state.
        val currentImage = galleryData?.images?.get(currentPosition)
        val numImages = galleryData?.images?.size ?: 0
        binding?.let {
            it.captionText.run {
                // Example: currentPosition 2 of 5 images fills the counter string with 3 and 5;
                // with one image or none, the counter is hidden and emptied.
                if (numImages > 1) {
                    visibility = View.VISIBLE
                    text = getString(
                        R.string.activity_gallery_counter,
                        currentPosition + 1,
                        galleryData?.images?.size ?: 1
                    )
                } else {
                    visibility = View.INVISIBLE
                    text = null
                }
            }
            // GONE, unlike the counter's INVISIBLE, frees the progress view's space for
            // single-image galleries.
            it.gallery.visibility = if (numImages > 1) View.VISIBLE else View.GONE
            currentImage?.let { galleryImage ->
                galleryImage.captionHtml?.let { captionHtml ->

                    // relative links are turned into deep links of the app
                    val deepLinkUrl = getString(R.string.deeplink_url_scheme)
                    // Only the exact text a href="/ is rewritten, so a caption link to /foo
                    // becomes the deep-link scheme followed by ://foo; absolute links are left as
                    // they are.
                    val htmlFiltered = HtmlCompat.fromHtml(
                        captionHtml.replace(
                            """a href="/""",
                            """a href="$deepLinkUrl://"""
                        ),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )

                    it.subtitleText.apply {
                        text = htmlFiltered.trim()
                        visibility = View.VISIBLE
                        setLinkTextColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.text_secondary
                            )
                        )
                        // Without a LinkMovementMethod the links would be drawn but would not
                        // respond to taps.
                        movementMethod = LinkMovementMethod()
                    }

                } ?: run {
                    // Hidden when the image has no caption; shown again for the next image that
                    // has one.
                    it.subtitleText.visibility = View.GONE
                }

                galleryImage.authors?.let { authors ->
                    it.titleText.text = authors
                    it.titleText.visibility = View.VISIBLE
                } ?: run {
                    // Like the caption, the author line is hidden for an image without authors
                    // and shown again for the next image that has them.
                    it.titleText.visibility = View.GONE
                }
            }
        }
    }
}

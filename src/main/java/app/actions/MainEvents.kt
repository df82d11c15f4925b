package app.actions

import ch.nzz.vamp.audio.model.AudioPlayerState
import ch.nzz.vamp.data.model.GalleryData
import ch.nzz.vamp.data.model.NavigationPayload
import ch.nzz.vamp.data.model.PayWall

/*
 * The events the main view model queues for MainActivity (eventQueue); MainActivityEventHandler
 * carries them out.
 */

/**
 * Opens the login: the subscription manager shows it with these flags and [entryPoint] as the
 * tier (offer: the offer is shown with it).
 */
class OpenLogin(
    @JvmField val offer: Boolean,
    @JvmField val returnToPrevious: Boolean,
    @JvmField val forceOffer: Boolean,
    @JvmField val entryPoint: Int,
) : UiEvent()

/** Opens the account screen; [payload] is what it opens with, if anything. */
class OpenAccount(@JvmField val payload: Any?) : UiEvent()

/** Opens a page of the navigation, by its [url] (a deep link) or by its [payload]. */
class OpenNavigation(@JvmField val url: String?, @JvmField val payload: NavigationPayload?) : UiEvent()

/**
 * Shows the paywall: the single subscription screen, or the double one when the paywall has a
 * second purchase. [clearPending] drops the paywall held back while the customer view showed.
 */
class PayWallAction(
    @JvmField val payWall: PayWall?,
    @JvmField val source: AudioPlayerState?,
    @JvmField val clearPending: Boolean,
    @JvmField val position: Int,
) : UiEvent()

/** Opens a region's page. */
class RegionSelectorEvent(@JvmField val id: String, @JvmField val name: String?) : UiEvent()

/** Opens an article's image gallery. */
class GalleryEvent(
    @JvmField val galleryData: GalleryData,
    @JvmField val departament: String,
    @JvmField val articleId: String,
) : UiEvent()

/** Opens the settings (navigationEvent). */
object OpenSettings : NavDestination()

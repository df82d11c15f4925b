/*
 * The contract for building tracking events for the screen in trackedScreen. Each track call takes
 * plain strings and flags that describe one user action, from bookmarks and sharing to audio, push
 * toggles and notification clicks.
 */
package app.tracking

import ch.nzz.vamp.audio.model.Track
import ch.nzz.vamp.data.domain.tracking.ThunderTrackingObjectFactory
import ch.nzz.vamp.data.model.TrackingObject

/**
 * The app's tracking: builds events and queues them for the screen that is attached as tracker
 * (see [TrackingManager2], the implementation bound in Koin).
 */
interface TrackingManager : analytics.Tracker {
    /** The screen events are handed to; null while no tracking screen is shown. */
    var trackedScreen: PlaybackStatus?

    fun attachTracker(tracker: PlaybackStatus)

    /**
     * The general path: takes a finished TrackingObject instead of separate fields.
     */
    fun track(trackingObject: TrackingObject)

    /**
     * The screen may be null for these prompt events.
     */
    fun trackOrderPrompt(playbackStatus: PlaybackStatus?)

    fun trackRegistrationPrompt(playbackStatus: PlaybackStatus?)

    /**
     * trackNotificationClick fills these in as the c1id or an empty string, the element's name,
     * the tracking key, "semi-disruptive" and Click.
     */
    fun trackNotificationInteraction(
        category: String,
        notificationDetails: String,
        positionSnippetType: String,
        style: String,
        actions: ThunderTrackingObjectFactory.ActionType,
    )

    /**
     * title and source may be null; enabled is the new state of the toggle.
     */
    fun trackPushNotificationToggle(title: String?, source: String?, enabled: Boolean)

    /**
     * track may be null, and the audio length is passed as a string.
     */
    fun trackAudioInteraction(
        action: String,
        position: String,
        value: String,
        startedFrom: String,
        isPodcast: Boolean,
        audioLength: String,
        track: Track?,
    )

    fun trackAddBookmark(articleId: String, articleTitle: String, fromWebview: Boolean)

    fun trackRemoveBookmark(articleId: String, articleTitle: String)

    /** An article shared, from the toolbar or elsewhere; [imageGallery] names the gallery it was shared from, if any. */
    fun trackShare(articleId: String, title: String, fromToolbar: Boolean, imageGallery: String)

    /** An article's image gallery opened at [position] (0-based) of its [imageCount] images. */
    fun displayGallery(componentId: String, articleTitle: String, sharingUrl: String, imageCount: Int, position: Int, department: String)

    /** An article's image gallery closed at [position] (0-based) of its [imageCount] images. */
    fun closeGallery(componentId: String, articleTitle: String, sharingUrl: String, imageCount: Int, position: Int, department: String)
}

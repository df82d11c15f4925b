package app.tracking

/**
 * A screen that tracking reports against (the web view fragment): it is attached to the tracking
 * manager, and converted elements are paired with it.
 */
interface PlaybackStatus

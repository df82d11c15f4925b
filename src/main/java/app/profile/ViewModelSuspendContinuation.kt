/*
 * Adds a suspend shortcut on PianoSubscriptionManager that calls fetchTrackTags with null.
 */
package app.profile

internal suspend fun PianoSubscriptionManager.fetchTrackTagsContinued() = fetchTrackTags(null)

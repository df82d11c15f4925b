/*
 * Forwards a playback status and tracking flag to the login request.
 */
package app.actions

import app.tracking.PlaybackStatus

fun applyCountryJob(viewModel: HomeViewModel, target: PlaybackStatus, tracked: Boolean) {
    viewModel.requestLogin(target, tracked)
}

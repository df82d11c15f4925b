/*
 * Collects playback events endlessly through a PlayerEventCollector of kind 0.
 */
package app.actions

suspend fun firstFlowCollector(viewModel: HomeViewModel): Nothing = viewModel.playbackServiceRepository.playbackEvents.collect(PlayerEventCollector(viewModel, 0))

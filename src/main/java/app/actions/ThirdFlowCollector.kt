/*
 * Collects session events endlessly through a PlayerEventCollector of kind 2.
 */
package app.actions

suspend fun thirdFlowCollector(viewModel: HomeViewModel): Nothing = viewModel.playbackServiceRepository.sessionEvents.collect(PlayerEventCollector(viewModel, 2))

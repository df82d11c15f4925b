/*
 * Collects queue events endlessly through a PlayerEventCollector of kind 1.
 */
package app.actions

suspend fun secondFlowCollector(viewModel: HomeViewModel): Nothing = viewModel.playbackServiceRepository.queueEvents.collect(PlayerEventCollector(viewModel, 1))

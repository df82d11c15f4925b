/*
 * Posts SimpleEvent.third, wrapped in ErrorResource, to eventQueue.
 */
package app.actions

import app.events.ErrorResource

class ShowEventCoroutine(private val viewModel: HomeViewModel) {
    fun execute() {
        viewModel.eventQueue.postValue(ErrorResource(SimpleEvent.third))
    }
}

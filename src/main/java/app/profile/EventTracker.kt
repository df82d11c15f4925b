/*
 * Wraps sending a batch of track events as a function value. Invoking it with a callback passes
 * owner's serviceId, the events array and the callback to the connector's trackEvent, and the
 * flush response arrives through that callback.
 */
package app.profile

import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorFlushEventsResponse
import com.prirovan.connector.sdk.model.entity.TrackEntity
import com.prirovan.connector.sdk.remoting.WebServiceCallback

class EventTracker (private val owner: C1UserRepository,
                    private val events: Array<TrackEntity.Event>,
                    private val mode: Int): (WebServiceCallback<C1ConnectorFlushEventsResponse>) -> Unit {
    fun trackEvents(callback: WebServiceCallback<C1ConnectorFlushEventsResponse>) {
        // Both branches make the same trackEvent call, so mode does not change the request.
        when (mode) {
            0 -> owner.connector.trackEvent(owner.serviceId, events, callback)
            else -> {
                owner.connector.trackEvent(owner.serviceId, events, callback)
            }
        }
    }

    override fun invoke(callback: WebServiceCallback<C1ConnectorFlushEventsResponse>) {
        trackEvents(callback)
    }
}

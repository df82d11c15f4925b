/*
 * Collects tracking events into the persisted queue that ModelContext holds and sends that queue
 * to the web service. enqueueTrackingEvent sends only once the queue reaches the flush limit from
 * the settings, trackEvent always sends, and flushTrackingEvents does the sending. After the
 * server accepts a batch, only the events that were sent are removed. Events queued while the
 * request was under way stay for the next flush.
 */
package com.prirovan.connector.sdk.tracking;

import com.prirovan.connector.sdk.C1Connector;
import com.prirovan.connector.sdk.datamodel.responses.C1ConnectorFlushEventsResponse;
import com.prirovan.connector.sdk.exception.PreferencesException;
import com.prirovan.connector.sdk.logging.C1Logger;
import com.prirovan.connector.sdk.model.C1ConnectorSettings;
import com.prirovan.connector.sdk.model.ModelContext;
import com.prirovan.connector.sdk.model.entity.TrackEntity;
import com.prirovan.connector.sdk.remoting.ApiResponseStatus;
import com.prirovan.connector.sdk.remoting.WebService;
import com.prirovan.connector.sdk.remoting.WebServiceCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Queues tracking events in the model context and sends them in batches to the tracking stream
 * of the device; the key names the service the stream belongs to.
 */
public class TrackingController {

    private final C1Connector connector;
    private final C1ConnectorSettings connectorSettings;
    private final ModelContext modelContext;

    public TrackingController(C1Connector connector, C1ConnectorSettings connectorSettings, ModelContext modelContext) {
        this.connector = connector;
        this.connectorSettings = connectorSettings;
        this.modelContext = modelContext;
    }

    /**
     * Queues the event and sends the queue once it holds the flush limit of events; until then
     * the callback gets OK without data.
     */
    public void enqueueTrackingEvent(String key, TrackEntity.Event[] events, WebServiceCallback<C1ConnectorFlushEventsResponse> callback) throws PreferencesException {
        JSONArray queue = enqueue(events);
        // With a limit of 10, the 10th queued event triggers a send, and any count from 1 to 9
        // only stores the event.
        if (queue.length() >= connectorSettings.getTrackingFlushLimit()) {
            flushTrackingEvents(key, callback);
        } else {
            // The null response tells the caller that the event was stored but nothing was sent.
            callback.onSuccess(ApiResponseStatus.OK, null);
        }
    }

    /**
     * Sends every queued event; the queue is emptied once the server has taken them.
     */
    public void flushTrackingEvents(String key, WebServiceCallback<C1ConnectorFlushEventsResponse> callback) throws PreferencesException {
        final JSONArray queue = modelContext.getTrackEntities();
        if (queue == null || queue.length() == 0) {
            // An empty queue throws to the caller at once, and the callback is not called in that
            // case.
            throw new PreferencesException(PreferencesException.Occasion.TRACK_EVENT_EMPTY);
        }
        // The batch size is taken now because the stored queue may grow before the answer arrives.
        final int sent = queue.length();
        WebService.getInstance().trackEvents(key, connector.getTrackingId(), queue, new WebServiceCallback<C1ConnectorFlushEventsResponse>() {
            @Override
            public void onSuccess(ApiResponseStatus status, C1ConnectorFlushEventsResponse response) {
                try {
                    JSONArray current = modelContext.getTrackEntities();
                    JSONArray rest = new JSONArray();
                    // Keeps only the events appended after the batch was read: with 5 sent and 7
                    // now stored, entries 5 and 6 remain. If the queue was cleared in the
                    // meantime, nothing is kept.
                    for (int i = sent; current != null && i < current.length(); i++) {
                        rest.put(current.opt(i));
                    }
                    // An empty remainder is stored as null because addTrackEntity refuses an empty
                    // array.
                    modelContext.addTrackEntity(rest.length() == 0 ? null : rest);
                } catch (PreferencesException e) {
                    // A failed save is only logged, so the caller still receives the server's
                    // success.
                    C1Logger.error("[flushTrackingEvents] " + e.getMessage());
                }
                callback.onSuccess(status, response);
            }

            // Cancel and failure leave the queue as it is, so the same events are sent again by
            // the next flush.
            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }
        });
    }

    /**
     * Queues the event and sends the queue at once.
     */
    public void trackEvent(String key, TrackEntity.Event[] events, WebServiceCallback<C1ConnectorFlushEventsResponse> callback) throws PreferencesException {
        enqueue(events);
        flushTrackingEvents(key, callback);
    }

    private JSONArray enqueue(TrackEntity.Event[] events) throws PreferencesException {
        TrackEntity<TrackEntity.Event> entity = new TrackEntity<>();
        for (TrackEntity.Event event : events) {
            entity.appendParam(event, event.getValue());
        }
        // All events of one call become one JSON object tagged with the app id, so each call adds
        // exactly one queue entry.
        JSONObject params = entity.getParams(TrackEntity.Event.class, connectorSettings.getAppId());

        // A missing queue, or one that cannot be parsed, starts a new array.
        JSONArray queue = modelContext.getTrackEntities();
        if (queue == null) {
            queue = new JSONArray();
        }
        queue.put(params);
        // The queue is written before any send, so a flush that fails later still finds the event
        // stored.
        modelContext.addTrackEntity(queue);
        return queue;
    }
}

/*
 * Holds the user model, which is built on the account created here, and a persisted queue of
 * tracking events. The queue is stored as the text of one JSON array in a private preferences
 * file. getTrackEntities and addTrackEntity work as a read and replace pair: callers read the
 * array, change it and write the whole array back. The ticket and session setters only forward to
 * the user model.
 */
package com.prirovan.connector.sdk.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.prirovan.connector.sdk.exception.PreferencesException;
import com.prirovan.connector.sdk.util.ModelPrinter;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Owns the stored user model and the queue of tracking events that are not yet sent.
 */
public class ModelContext {

    private static final String TRACKING_PREFERENCES = "com.prirovan.connector.sdk.tracking";
    private static final String KEY_TRACK_ENTITIES = "track_entities";

    private final UserAccount account;
    private final UserModel userModel;
    private final SharedPreferences trackingPreferences;

    public ModelContext(Context context, C1ConnectorSettings connectorSettings) {
        this.account = new UserAccount(context);
        this.userModel = new UserModel(account);
        this.trackingPreferences = context.getSharedPreferences(TRACKING_PREFERENCES, Context.MODE_PRIVATE);
    }

    public UserModel getUserModel() {
        return userModel;
    }

    /**
     * Removes all user data and the queued tracking events.
     */
    public void deleteAll() {
        account.deleteAll();
        // commit writes synchronously, so the queue is already cleared on disk when deleteAll
        // returns.
        trackingPreferences.edit().clear().commit();
    }

    public void setLoginTicket(String loginTicket) {
        userModel.setLoginTicket(loginTicket);
    }

    public void setServiceTicket(String serviceTicket) {
        userModel.setServiceTicket(serviceTicket);
    }

    public void setSessionServiceId(String sessionServiceId) {
        userModel.setSessionServiceId(sessionServiceId);
    }

    /**
     * The queued events, or null when none are stored.
     */
    public JSONArray getTrackEntities() {
        // Each call parses the stored text into a new array, so a change to a returned array is
        // saved only when it is passed to addTrackEntity.
        String json = trackingPreferences.getString(KEY_TRACK_ENTITIES, null);
        if (json == null) {
            return null;
        }
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            // A stored value that does not parse as a JSON array is reported as no queue rather
            // than as an error, so the next write replaces it.
            return null;
        }
    }

    /**
     * Replaces the queued events; null clears the queue, an empty array is refused.
     */
    public void addTrackEntity(JSONArray trackEntities) throws PreferencesException {
        // The queue is cleared only with null. An array of length 0 throws TRACK_EVENT_EMPTY, and
        // the stored queue stays as it was.
        if (trackEntities != null && trackEntities.length() == 0) {
            throw new PreferencesException(PreferencesException.Occasion.TRACK_EVENT_EMPTY);
        }
        SharedPreferences.Editor editor = trackingPreferences.edit();
        if (trackEntities == null) {
            editor.remove(KEY_TRACK_ENTITIES);
        } else {
            editor.putString(KEY_TRACK_ENTITIES, trackEntities.toString());
        }
        // commit rather than apply finishes the write before returning, so a getTrackEntities call
        // that follows sees the new queue.
        editor.commit();
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}

package com.prirovan.connector.sdk.model.entity;

import com.prirovan.connector.sdk.exception.PreferencesException;
import com.prirovan.connector.sdk.util.ModelPrinter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Basic model of an manager entity with generalistic info tied to requests.
 */
public class ManagerEntity<T extends Enum<T>> extends Entity<T> {

    /**
     * Get params from inner map in JSON object, one lower-cased key per enum constant.
     *
     * @param type enum class listing the params
     * @return params in JSONObject
     * @throws PreferencesException if a param cannot be put in the JSON object
     */
    @Override
    public JSONObject getParams(Class<T> type) throws PreferencesException {
        JSONObject params = new JSONObject();
        // Every constant of the enum becomes a key, whether or not it was appended. Unset entries
        // map to null, and for JSONObject.put a null value removes the key, so they are left out.
        for (T entry : type.getEnumConstants()) {
            try {
                // Example: the constant OPT_IN_ID becomes the key "opt_in_id", not the enum's own
                // gateway key string.
                params.put(entry.toString().toLowerCase(), mParamMap.get(entry));
            } catch (JSONException e) {
                // A JSONException is turned into a PreferencesException naming the lower-cased
                // key.
                throw new PreferencesException(PreferencesException.Occasion.MANDATORY,
                        entry.toString().toLowerCase(), null);
            }
        }
        return params;
    }

    /**
     * Types of state for sessions.
     */
    public enum SessionState {
        VALIDATE,
        MIGRATE,
        TERMINATE
    }

    /**
     * Permit to show class params as a String.
     */
    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }

    /**
     * Types of state for users.
     */
    public enum UserState {
        INFO,
        ACTIVATE,
        DEACTIVATE,
        LOCK,
        UNLOCK
    }

    /**
     * Possible kinds of path for manager.
     */
    public enum FormatPath {

        USER_ID("user_id"),
        SERVICE_ID("service_id"),
        MASTER_KEY("master_key"),
        SESSION_ID("session_id"),
        SESSION_SERVICE_ID("session_service_id"),
        TRACKING_ID("tracking_id"),
        STORE_ID("store_id"),
        SITE_NAME("site"),
        DOCUMENT_ID("document_id");

        /** Parameter to identify value */
        private String mKey;

        /** Formatted parameter to identify value */
        private String mValue;

        /** Enum constructor to save key */
        FormatPath(String key) {
            mKey = key;
        }

        /**
         * Return key value of the path.
         *
         * @return value of key
         */
        public String getKey() {
            return mKey;
        }

        /**
         * Return formatted value once initialized.
         *
         * @return formatted value
         */
        public String getValue() {
            return mValue;
        }

        /**
         * Format and save value associated to the parameter.
         *
         * @param value of data
         * @return path instantiation
         */
        public FormatPath init(String value) {
            // Enum constants are singletons, so this value is shared globally and overwritten by
            // each init call. Read it right after init, before another caller changes it.
            mValue = value;
            return this;
        }
    }
}

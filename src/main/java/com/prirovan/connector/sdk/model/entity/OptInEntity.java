package com.prirovan.connector.sdk.model.entity;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Model of an optIn entity used in application as a request in Entitlement Manager.
 */
public class OptInEntity<T extends Enum<T>> extends ManagerEntity<T> {

    /**
     * List of available entries to retrieve an optIn.
     */
    public enum Retrieve {

        LEVEL("level"),
        SERVICE_ID("service_id"),
        OPT_IN_ID("optin_id"),
        ACTIVATION_STATE("activation_state");

        /**
         * This holds the value from the latest initValue call. Being on a singleton constant, it
         * is shared across all callers.
         */
        private String mValue;

        /** Parameter used by gateway in request */
        private String mKey;

        /** Enum constructor to init mKey */
        Retrieve(String value) {
            mKey = value;
        }

        /**
         * Return formatted key.
         *
         * @return key string
         */
        public String getKey() {
            return mKey;
        }

        /**
         * Get formatted value.
         *
         * @return formatted value
         */
        public String getValue() {
            return mValue;
        }

        /**
         * Format value in entry object.
         *
         * @return object instantiation
         */
        public Retrieve initValue(String value) {
            mValue = value;
            return this;
        }
    }

    /**
     * List of available entries to modify an optIn.
     */
    public enum Modify {

        SERVICE_ID("service_id"),
        OPT_IN_ID("optin_id"),
        VALID_FROM("valid_from"),
        VALID_TO("valid_to");

        /** Parameter used by gateway in request */
        private String mKey;

        /** Formatted value */
        private String mValue;

        /**
         * Enum constructor to init mKey.
         *
         * @param key from gateway parameters in request
         */
        Modify(String key) {
            mKey = key;
        }

        /**
         * Return formatted key.
         *
         * @return key string
         */
        public String getKey() {
            return mKey;
        }

        /**
         * Get formatted value.
         *
         * @return formatted value
         */
        public String getValue() {
            return mValue;
        }

        /**
         * Format value in entry object.
         *
         * @return object instantiation
         */
        public Modify initValue(Long value) {
            // A null Long becomes the string "null", not a null value.
            return initValue("" + value);
        }

        /**
         * Format value in entry object.
         *
         * @return object instantiation
         */
        public Modify initValue(String value) {
            // Assigned as is, with no "key=" prefix, unlike the Offer and EntitlementEntity enums.
            // Callers pair it with getKey themselves.
            mValue = value;
            return this;
        }
    }

    /**
     * Permit to show class params as a String.
     */
    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}

package com.prirovan.connector.sdk.model.entity;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Model of an entitlement used in application as a request in Entitlement Manager.
 */
public class EntitlementEntity<T extends Enum<T>> extends ManagerEntity<T> {

    /** List of available entitlement entries to retrieve */
    public enum Retrieve {

        STORE_ID("store_id");

        /** Parameter to identify value */
        private String mKey;

        /** Formatted parameter to identify value */
        private String mValue;

        /** Enum constructor to save key */
        Retrieve(String key) {
            this.mKey = key;
        }

        /**
         * Get formatted value.
         *
         * @return formatted value
         */
        public String getValue() {
            // Returns null until initValue has been called.
            return mValue;
        }

        /**
         * Format and save value associated to the parameter.
         *
         * @param key of data
         * @return retrieve instantiation
         */
        public Retrieve initValue(String key) {
            // The key is concatenated into the format pattern, so a "%" in it would be read as a
            // format specifier. Example: a value of "abc" gives "store_id=abc".
            mValue = String.format(mKey + "=%s", key);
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

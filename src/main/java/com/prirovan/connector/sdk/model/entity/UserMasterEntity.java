/*
 * Lists the master data fields a user can send. Each constant can carry a string value that
 * initValue sets; the server key is the constant name in lower case.
 */
package com.prirovan.connector.sdk.model.entity;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Model of the user's master data used in application as a request in Entitlement Manager. The
 * lower-cased constant name is the key the server uses.
 */
public class UserMasterEntity<T extends Enum<T>> extends ManagerEntity<T> {

    /**
     * List of available master data entries.
     */
    public enum Data {

        SALUTATION,
        FIRSTNAME,
        LASTNAME,
        STREET,
        ZIPCODE,
        CITY,
        COUNTRY,
        PHONE,
        BIRTHDAY;

        /**
         * This holds the value from the latest initValue call. Being on a singleton constant, it
         * is shared across all callers.
         */
        private String mValue;

        public String getValue() {
            return mValue;
        }

        /**
         * Returns the constant itself so a call can be used inline, for example passing
         * Data.CITY.initValue(value) where a Data is expected. A later call on the same constant
         * replaces the value.
         */
        public Data initValue(String value) {
            mValue = value;
            return this;
        }
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}

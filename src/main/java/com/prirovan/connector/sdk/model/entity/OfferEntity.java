package com.prirovan.connector.sdk.model.entity;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Model of an offer entity used in application as a request in Entitlement Manager.
 */
public class OfferEntity<T extends Enum<T>> extends ManagerEntity<T> {

    /**
     * List of available offer entries to retrieve.
     */
    public enum Offer {

        /**
         * Constants are singletons, so the formatted value is shared state: the last initValue
         * call wins for every user of the constant.
         */
        REFERRER("referrer"),
        ORIGIN("origin"),
        MODE("mode"),
        STORE("store"),
        DEVICE_CLASS("device_class"),
        OS_TYPE("os_type"),
        APP_ID("app_id"),
        /**
         * The gateway key keeps its mixed case exactly: "owned_offer_ID".
         */
        OWNED_OFFER_ID("owned_offer_ID");

        /** Parameter used by gateway in request */
        private String mValue;

        /** Formatted parameter to save entry */
        private String mValueFormatted;

        /** Enum constructor to init mValue */
        Offer(String value) {
            mValue = value;
        }

        /**
         * Get formatted value.
         *
         * @return formatted value
         */
        public String getValue() {
            return mValueFormatted;
        }

        /**
         * Return format value in Offer retrieve object.
         *
         * @param value of data
         * @return Offer object instantiation
         */
        public Offer initValue(String value) {
            // Example: MODE.initValue("x") gives "mode=x". The key is part of the format pattern,
            // so a "%" in it would be misread.
            mValueFormatted = String.format(mValue + "=%s", value);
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

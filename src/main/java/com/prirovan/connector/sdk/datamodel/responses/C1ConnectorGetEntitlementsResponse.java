/*
 * Describes an entitlements answer as a list of Entitlement entries. Each entry names its product
 * and store, a validity window and the Element items it covers. None of these classes assigns its
 * own fields, so values come only from reflective filling and are read through getters.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.prirovan.connector.sdk.util.ModelPrinter;

import java.util.List;

/**
 * The entitlements of a user or of a tracking id.
 */
public class C1ConnectorGetEntitlementsResponse {

    private List<Entitlement> entitlements;

    public List<Entitlement> getEntitlements() {
        return entitlements;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }

    /**
     * Access to one product of a store, valid between two times in milliseconds (no end: null).
     */
    public static class Entitlement {

        private String entitlement_id;
        private String product_id;
        private String store_id;
        /**
         * Boxed Longs, so a missing bound reads as null rather than 0. For example, valid_from
         * 1000 with valid_to null is open-ended from that point on.
         */
        private Long valid_from;
        private Long valid_to;
        /**
         * May be null as well as empty, because nothing here defaults it to an empty list.
         */
        private List<Element> elements;

        public String getEntitlement_id() {
            return entitlement_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getStore_id() {
            return store_id;
        }

        public Long getValid_from() {
            return valid_from;
        }

        public Long getValid_to() {
            return valid_to;
        }

        public List<Element> getElements() {
            return elements;
        }

        @Override
        public String toString() {
            return ModelPrinter.printCompleteObject(this);
        }
    }

    /**
     * One element (for example a product part) that an entitlement covers.
     */
    public static class Element {
        private String element_id;

        public String getElement_id() {
            return element_id;
        }

        @Override
        public String toString() {
            return ModelPrinter.printCompleteObject(this);
        }
    }
}

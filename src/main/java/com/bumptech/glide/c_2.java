/*
 * Holds two unrelated static helpers. One writes a verbose log line under a fixed tag; the other
 * fills a tracking object's component with fixed order-form values.
 */
package com.bumptech.glide;

import ch.nzz.vamp.data.model.TrackingObject;

/**
 * Shared static helpers of the app that its call sites reach under this name.
 */
public final class c_2 {
    /**
     * The constructor is private, so this holder of static methods is never instantiated.
     */
    private c_2() {
    }

    /** Logs a verbose message of the install referrer client. */
    public static void l(String message) {
        android.util.Log.v("InstallReferrerClient", message);
    }

    /**
     * Fills the component of an event of the shop's order form ("Order Product Shop", id 20), laid
     * out like the order prompt's component; the caller sets the event itself.
     */
    public static void n(TrackingObject trackingObject) {
        // Writes into the component the tracking object already holds and returns nothing, so the
        // component, its info and its category must be non-null.
        TrackingObject.TrackingComponent component = trackingObject.getComponent();
        component.getComponentInfo().setComponentID("20");
        component.getComponentInfo().setComponentName("Order Product Shop");
        component.getComponentInfo().setComponentURL("");
        component.getComponentInfo().setComponentSize("1");
        TrackingObject.TrackingComponent.ComponentCategory category = component.getCategory();
        category.setPrimaryCategory("product");
        category.setSubCategory1("shop");
        category.setSubCategory2("order");
        category.setComponentType("form");
        category.setComponentSubType1("article");
        category.setComponentSubType2("");
    }
}

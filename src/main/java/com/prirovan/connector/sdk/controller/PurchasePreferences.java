package com.prirovan.connector.sdk.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.prirovan.connector.sdk.model.PurchaseIdentity;
import com.squareup.moshi.Types;
import com.squareup.moshi.JsonAdapter;

import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Interface to write and read data, e.g. user data, to and from shared preferences
 */
class PurchasePreferences {

    @SuppressWarnings("ConstantConditions")
    private JsonAdapter<Set<PurchaseIdentity>> getPurchaseIdentitySetJsonAdapter() {
        // A new adapter is built on every call; it serializes the set of purchase identities as
        // JSON.
        JsonAdapter<Set<PurchaseIdentity>> adapter = new Moshi.Builder().build().adapter(Types.newParameterizedType(Set.class, PurchaseIdentity.class));
        return adapter;
    }

    /**
     * Subtracts the assigned purchases from all purchases to get the ones that are unassigned
     */
    private List<Purchase> getUnknownPurchases(final Map<String, Purchase> allPurchases, final Set<PurchaseIdentity> assignedPurchases) {
        // Create new, empty list for later addition of unassigned purchases
        List<Purchase> unknownPurchases = new ArrayList<>();
        // Iterate over every purchase known to Google
        for (final Purchase currentPurchase : allPurchases.values()) {
            // There is the possibility of a purchase to contain multiple purchase IDs, so iterate over them
            for (final String purchaseName : currentPurchase.getSkus()) {
                // For every purchase ID that is not assigned, add the purchase to the unknown list
                if (!assignedPurchases.contains(new PurchaseIdentity(purchaseName, currentPurchase))) {
                    unknownPurchases.add(currentPurchase);
                }
            }
        }
        return unknownPurchases;
    }

    private <T> T loadJsonPreference(String preferenceId, JsonAdapter<T> adapter, T defaultValue) {
        // An absent key and an empty value both fall back to the default.
        final String prefString = sharedPref.getString(preferenceId, "");
        if (TextUtils.isEmpty(prefString)) {
            return defaultValue;
        }
        try {
            // Unreadable JSON is logged and replaced by the default, so corrupt data reads as
            // "nothing stored".
            return adapter.fromJson(prefString);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Shared preferences holding the purchase data
     */
    private final SharedPreferences sharedPref;

    // Constructor

    public PurchasePreferences(Context context) {
        // Private preferences file shared by every PurchasePreferences instance in the app.
        this.sharedPref = context.getSharedPreferences(PurchaseController.PURCHASE_PREFERENCES, Context.MODE_PRIVATE);
    }

    @SuppressLint("ApplySharedPref")
    public void clearStoredUserId() {
        final SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove(PurchaseController.PURCHASE_ASSIGNMENT_USER_ID);
        // commit() is synchronous, so the removal is on disk before the next read.
        editor.commit();
    }

    /**
     * Removes every stored assignment whose product ID equals the given one, for any token, and
     * keeps the rest.
     */
    public void deletePrecedingAssignments(String correspondingProduct) {
        Set<PurchaseIdentity> previousAssignments = loadPurchaseIdentitySet(PurchaseController.ASSIGNED_PURCHASES);

        HashSet<PurchaseIdentity> newPurchaseSet = new HashSet<>();
        for (PurchaseIdentity purchaseIdentity : previousAssignments) {
            if (!purchaseIdentity.getProductId().equals(correspondingProduct)) {
                newPurchaseSet.add(purchaseIdentity);
            }
        }

        savePurchaseIdentitySet(PurchaseController.ASSIGNED_PURCHASES, newPurchaseSet);
    }

    /**
     * Loads the set of assigned purchases from SharedPreferences for the given user.
     * If a different user ID was stored, the set is reset and the new user ID is stored.
     *
     * @param userId Your app's corresponding user ID the SharedPreferences are checked against
     * @return A Set of PurchaseIdentity entities that were already assigned
     */
    public Set<PurchaseIdentity> getAssignedPurchaseIds(final String userId) {
        Set<PurchaseIdentity> currAssignedPurchases;
        // A stored value of "" and a null userId are both treated as different, so the set is
        // reset and the given value is stored.
        if (!sharedPref.getString(PurchaseController.PURCHASE_ASSIGNMENT_USER_ID, "").equals(userId)) {
            // Different user logged in, so reset assigned purchases list in preferences.
            currAssignedPurchases = new HashSet<>();
            // The set is cleared before the new user ID is stored, so a crash between the two
            // writes leaves an empty set under the old user and never the old user's set under the
            // new one.
            savePurchaseIdentitySet(PurchaseController.ASSIGNED_PURCHASES, currAssignedPurchases);
            store(PurchaseController.PURCHASE_ASSIGNMENT_USER_ID, userId);
        } else {
            currAssignedPurchases = loadPurchaseIdentitySet(PurchaseController.ASSIGNED_PURCHASES);
        }
        return currAssignedPurchases;
    }

    /** Loads the registered purchases for the given tracking ID; resets them if the tracking ID changed */
    public Set<PurchaseIdentity> getRegisteredPurchaseIds(String trackingId) {
        Set<PurchaseIdentity> currRegisteredPurchases;
        // Same reset rule as user assignment: a change in tracking ID discards every registration
        // recorded for the previous ID.
        if (!sharedPref.getString(PurchaseController.PURCHASE_REGISTRATION_TRACKING_ID, "").equals(trackingId)) {
            currRegisteredPurchases = new HashSet<>();
            savePurchaseIdentitySet(PurchaseController.REGISTERED_PURCHASES, currRegisteredPurchases);
            store(PurchaseController.PURCHASE_REGISTRATION_TRACKING_ID, trackingId);
        } else {
            currRegisteredPurchases = loadPurchaseIdentitySet(PurchaseController.REGISTERED_PURCHASES);
        }
        return currRegisteredPurchases;
    }

    /**
     * Returns the stored user ID, or an empty string if there is none.
     */
    public String getStoredUserId() {
        return sharedPref.getString(PurchaseController.PURCHASE_ASSIGNMENT_USER_ID, "");
    }

    /**
     * Load a list of purchase identities from shared preferences
     */
    public Set<PurchaseIdentity> loadPurchaseIdentitySet(String preferenceId) {
        // A fresh empty set is the default, so callers may add to the result without null checks.
        return loadJsonPreference(preferenceId, getPurchaseIdentitySetJsonAdapter(), new HashSet<PurchaseIdentity>());
    }

    @SuppressLint("ApplySharedPref")
    private void store(String key, String value) {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        // commit() is used instead of apply() so that a load right after a save sees the new
        // value.
        editor.commit();
    }

    /**
     * Save a set of purchase identities to shared preferences. You must specify a key to the preference to be written.
     */
    @SuppressWarnings("SameParameterValue")
    public void savePurchaseIdentitySet(String preferenceId, Set<PurchaseIdentity> purchaseIdSet) {
        // Replaces the whole stored set; there is no merge with earlier contents.
        String json = getPurchaseIdentitySetJsonAdapter().toJson(purchaseIdSet);
        store(preferenceId, json);
    }

}

package com.prirovan.connector.sdk.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.prirovan.connector.sdk.util.ModelPrinter;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Implementation of Account to wrap {@link SharedPreferences}.
 */
class UserAccount implements Account<String, String> {

    /** Name of preferences in database */
    private static final String DB_NAME = "com.prirovan.connector.sdk";

    /** Access of preferences */
    private SharedPreferences.Editor mEditor;

    /** Interface to SharedPreferences */
    private SharedPreferences mSharedPreferences;

    /**
     * Init UserAccount.
     *
     * @param context interface to application environment
     */
    public UserAccount(Context context) {
        // All instances share one private preferences file, so data written by one instance is
        // seen by every other.
        mSharedPreferences = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
        // A single editor is held and reused for every write. Each method commits at once,
        // synchronously, before returning.
        mEditor = mSharedPreferences.edit();
    }

    /**
     * Delete all keys.
     */
    @Override
    public void deleteAll() {
        mEditor.clear().commit();
    }

    /**
     * Delete a list of keys.
     *
     * @param keys list of values to delete
     */
    @Override
    public void delete(String... keys) {
        for (String key : keys) {
            // This commits once per key, so a failure partway through leaves the earlier removals
            // applied.
            mEditor.remove(key).commit();
        }
    }

    /**
     * Delete all keys but a restricted list.
     *
     * @param keysException list of keys to keep
     */
    @Override
    public void deleteExcept(String... keysException) {
        List<String> keysExceptList = Arrays.asList(keysException);

        // The removals go through the editor while iterating over getAll's returned map, and the
        // iteration is not affected by them.
        for (Map.Entry<String, ?> entry : mSharedPreferences.getAll().entrySet()) {
            if (!(keysExceptList.contains(entry.getKey()))) {
                mEditor.remove(entry.getKey()).commit();
            }
        }
    }

    /**
     * Get data matching the key string.
     *
     * @param key identify the data
     * @return the data matching the key
     */
    @Override
    public String getData(String key) {
        return mSharedPreferences.getString(key, null);
    }

    /**
     * Get all data.
     *
     * @return all datas in map
     */
    @Override
    public Map<String, String> getDataAll() {
        // This is an unchecked cast. A non-String value stored under the same file would surface
        // as a ClassCastException only when a caller reads it.
        return (Map<String, String>) mSharedPreferences.getAll();
    }

    /**
     * Save data per key.
     *
     * @param key   where loaded
     * @param value to save
     */
    @Override
    public void putData(String key, String value) {
        // In SharedPreferences, putting a null value removes the key.
        mEditor.putString(key, value);
        mEditor.commit();
    }

    /**
     * Permit to show class params as a String.
     */
    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}

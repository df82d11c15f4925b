package com.prirovan.connector.sdk.model.entity;

import com.prirovan.connector.sdk.exception.PreferencesException;
import com.prirovan.connector.sdk.util.ModelPrinter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Model of an entity used in application as a request in the Connector.
 */
public abstract class Entity<T> {

    /** Wrap entity data */
    protected Map<T, String> mParamMap;

    /**
     * Init an entity requested by application.
     */
    public Entity() {
        // Keys are enum constants in the subclasses, so equality is by identity.
        mParamMap = new HashMap<>();
    }

    /**
     * Append a parameter and associate a value.
     *
     * @param entry entity param to set in a new entry
     * @param param param associated to the entity
     * @return Entity instantiation
     */
    public Entity appendParam(T entry, String param) {
        // A second put for the same entry replaces the earlier value. A null param is stored as
        // null.
        mParamMap.put(entry, param);
        return this;
    }

    /**
     * Get params from inner map in JSON object.
     *
     * @return params in JSONObject
     * @throws PreferencesException LaunchError if missing parameters
     */
    public abstract JSONObject getParams(Class<T> type) throws PreferencesException;

    /**
     * Permit to show class params as a String.
     */
    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}

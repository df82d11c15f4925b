/*
 * Declares the operations of a per-user key/value store: read one entry or all of them, write one,
 * and delete all, some, or all but some.
 */
package com.prirovan.connector.sdk.model;

import java.util.Map;

/**
 * A persistent key/value store for the data of the current user.
 */
interface Account<K, V> {

    void deleteAll();

    void delete(K... keys);

    void deleteExcept(K... keysException);

    V getData(K key);

    Map<K, V> getDataAll();

    void putData(K key, V value);
}

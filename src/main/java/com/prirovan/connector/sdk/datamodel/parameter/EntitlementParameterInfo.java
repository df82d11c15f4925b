/*
 * Stores the four filters of an entitlements query. getQueryMap converts them into string
 * key-value pairs, one for each filter that carries a value.
 */
package com.prirovan.connector.sdk.datamodel.parameter;

import android.text.TextUtils;

import com.prirovan.connector.sdk.util.ModelPrinter;

import java.util.HashMap;
import java.util.Map;

/**
 * Filters of an entitlements query; unset filters are left out of the query.
 */
public class EntitlementParameterInfo {

    private String store_id;
    private Long valid_from;
    private Long valid_to;
    private String[] filter;

    public EntitlementParameterInfo(String store_id, Long valid_from, Long valid_to, String[] filter) {
        this.store_id = store_id;
        this.valid_from = valid_from;
        this.valid_to = valid_to;
        this.filter = filter;
    }

    /**
     * Builds a fresh HashMap on every call, so entry order is not fixed and callers may change the
     * map freely. With nothing set, the map is empty.
     */
    public Map<String, String> getQueryMap() {
        Map<String, String> query = new HashMap<>();
        // TextUtils.isEmpty treats both null and "" as unset.
        if (!TextUtils.isEmpty(store_id)) {
            query.put("store_id", store_id);
        }
        if (valid_from != null) {
            query.put("valid_from", String.valueOf(valid_from));
        }
        if (valid_to != null) {
            query.put("valid_to", String.valueOf(valid_to));
        }
        // An empty array is dropped just like null. For example, {"a","b"} becomes filter=a,b.
        if (filter != null && filter.length > 0) {
            query.put("filter", TextUtils.join(",", filter));
        }
        return query;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}

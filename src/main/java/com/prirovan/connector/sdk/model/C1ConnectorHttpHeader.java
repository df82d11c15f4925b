package com.prirovan.connector.sdk.model;

import com.prirovan.connector.sdk.logging.C1Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Represents the custom HTTP header fields that are sent with HTTP requests.
 */
public class C1ConnectorHttpHeader {
    private static final String USER_AGENT = "User-Agent";
    /**
     * The request id header carries the SDK prefix, giving X-C1-Request-Id.
     */
    private static final String REQUEST_UID = C1ConnectorHttpHeader.C1_HEADER_PREFIX + "Request-Id";

    /**
     * Built-in prefix that is automatically added to each key
     */
    public static final String C1_HEADER_PREFIX = "X-C1-";
    private C1ConnectorUserAgent userAgent = new C1ConnectorUserAgent();
    private Map<String, String> customFields;
    private boolean isUserAgentEnabled = true;
    private boolean areCustomFieldsEnabled = true;
    private boolean isRequestIdEnable = true;
    private String join(List<String> stringsList, String separator) {
        StringBuilder result = new StringBuilder();
        String sep = "";
        for (String s : stringsList) {
            result.append(sep).append(s);
            sep = separator;
        }
        return result.toString();
    }

    /**
     * Add the SDK specific prefix to key, if necessary.
     *
     * @param key string representing human-readable field label
     * @return the cleaned key
     */
    public static String sanitizeKey(String key) {
        // A key that already starts with the prefix is left as it is, so sanitising twice makes no
        // change; a null key throws.
        return !key.startsWith(C1_HEADER_PREFIX) ? C1_HEADER_PREFIX + key : key;
    }

    /**
     *
     * @return map of key-value pairs, where keys are the HTTP header field names and
     * values are the corresponding HTTP header field values.
     */
    public Map<String, String> getActiveHeaders() {
        Map<String, String> result = new HashMap<>();
        if (isRequestIdEnable) {
            // A new UUID is generated on every call, so each request gets a distinct id.
            result.put(REQUEST_UID, UUID.randomUUID().toString());
        }

        if (isUserAgentEnabled && this.userAgent != null) {
            Map<String, String> activeFields = this.userAgent.getAllActiveFields();
            if (!activeFields.isEmpty()) {
                ArrayList<String> joined = new ArrayList<>();
                for (Map.Entry<String, String> entry : activeFields.entrySet()) {
                    // Fields are joined as key:value with ", ". For example, {os: android, app: x}
                    // gives "os:android, app:x", in HashMap order.
                    joined.add(entry.getKey() + ":" + entry.getValue());
                }
                result.put(USER_AGENT, join(joined, ", "));
            }
        }

        if (this.areCustomFieldsEnabled && this.customFields != null) {
            for (Map.Entry<String, String> entry : this.customFields.entrySet()) {
                // The reserved-name check uses the raw key before the prefix is added. A custom
                // key named User-Agent is rejected, but a custom "Request-Id" becomes
                // X-C1-Request-Id and replaces the generated id.
                if (result.containsKey(entry.getKey())) {
                    C1Logger.warn(
                            "Ignoring redundant HTTP header field '" + entry.getKey() + "' with value '" +
                                    entry.getValue() + "'. Reason: reserved header name.");
                } else {
                    // Custom keys are sent with the SDK prefix.
                    result.put(sanitizeKey(entry.getKey()), entry.getValue());
                }
            }
        }
        return result;
    }

    /**
     * Get custom header elements
     */
    public Map<String, String> getCustomFields() {
        // This returns the live map given to setCustomFields, so changes to it affect later
        // headers.
        return customFields;
    }

    /**
     * Get object representing "User-Agent" field
     */
    public C1ConnectorUserAgent getUserAgent() {
        return userAgent;
    }

    /**
     * Get boolean value that indicates whether custom header fields are active.
     */
    public boolean isAreCustomFieldsEnabled() {
        return areCustomFieldsEnabled;
    }

    /**
     * Get boolean value indicating whether request-ids are enabled.
     */
    public boolean isRequestIdEnable() {
        return isRequestIdEnable;
    }

    /**
     * Get boolean value indicating whether custom User-Agent is enabled.
     */
    public boolean isUserAgentEnabled() {
        return isUserAgentEnabled;
    }

    /**
     * Enable/disable custom header fields.
     *
     * @param areCustomFieldsEnabled boolean indicating whether custom header fields are enabled
     */
    public void setAreCustomFieldsEnabled(boolean areCustomFieldsEnabled) {
        this.areCustomFieldsEnabled = areCustomFieldsEnabled;
    }

    /**
     * Set custom header elements.
     */
    public void setCustomFields(Map<String, String> customFields) {
        this.customFields = customFields;
    }


    /**
     * Enable/disable request IDs. If enabled, each HTTP request will have a unique GUID field.
     */
    public void setRequestIdEnable(boolean requestIdEnable) {
        isRequestIdEnable = requestIdEnable;
    }


    /**
     * Set custom "User-Agent" field.
     */
    public void setUserAgent(C1ConnectorUserAgent userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Enable/disable custom User-Agent.
     */
    public void setUserAgentEnabled(boolean userAgentEnabled) {
        isUserAgentEnabled = userAgentEnabled;
    }

}

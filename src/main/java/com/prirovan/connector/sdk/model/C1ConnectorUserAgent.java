/*
 * Collects user-agent fields and merges them into a single name-to-value map. Each standard field
 * starts as the USE_SDK_PROVIDED_VALUE marker, and setting a field to null drops it from the
 * merged map.
 */
package com.prirovan.connector.sdk.model;

import com.prirovan.connector.sdk.logging.C1Logger;

import java.util.HashMap;
import java.util.Map;

public class C1ConnectorUserAgent {

    public static String USE_SDK_PROVIDED_VALUE = "useSdkProvidedValue";

    private String appName = USE_SDK_PROVIDED_VALUE;
    private String appVersion = USE_SDK_PROVIDED_VALUE;
    private String appBuild = USE_SDK_PROVIDED_VALUE;
    private String platform = USE_SDK_PROVIDED_VALUE;
    private String sdkVersion = USE_SDK_PROVIDED_VALUE;
    private String locale = USE_SDK_PROVIDED_VALUE;
    /**
     * Null by default, meaning no custom entries; the map is stored and returned as given.
     */
    private Map<String, String> customFields;

    /**
     * Builds a new map on each call. Non-null standard fields go in under the reserved names app,
     * version, build, platform, sdk and locale, and custom entries are then added with sanitized
     * keys. A custom key that matches a reserved name already in the map is skipped with a
     * warning. If appName is null, the "app" key is still free, so a custom "app" entry is
     * accepted.
     */
    public Map<String, String> getAllActiveFields(){
        HashMap<String, String> combinedFields = new HashMap<>();
        if (appName != null) {
            combinedFields.put("app", appName);
        }
        if (appVersion != null) {
            combinedFields.put("version", appVersion);
        }
        if (appBuild != null) {
            combinedFields.put("build", appBuild);
        }
        if (platform != null) {
            combinedFields.put("platform", platform);
        }
        if (sdkVersion != null) {
            combinedFields.put("sdk", sdkVersion);
        }
        if (locale != null) {
            combinedFields.put("locale", locale);
        }
        if (customFields != null) {
            for (Map.Entry entry : customFields.entrySet()) {
                if (combinedFields.containsKey(entry.getKey())) {
                    C1Logger.warn("Ignoring redundant HTTP header field '" + entry.getKey() + "' with value '" + entry.getValue() + "'. Reason: reserved header name.");
                } else {
                    combinedFields.put(C1ConnectorHttpHeader.sanitizeKey((String) entry.getKey()) , (String) entry.getValue());
                }
            }
        }
        return combinedFields;
    }

    public String getAppBuild() {
        return appBuild;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public Map<String, String> getCustomFields() {
        return customFields;
    }

    public String getLocale() {
        return locale;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setAppBuild(String appBuild) {
        this.appBuild = appBuild;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCustomFields(Map<String, String> customFields) {
        this.customFields = customFields;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

}

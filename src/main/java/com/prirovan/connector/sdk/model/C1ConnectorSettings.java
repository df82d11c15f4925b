/*
 * Holds the connector's configuration: credentials, endpoints, feature flags, the HTTP header
 * object and the logging setup. A new instance starts from built-in defaults. initFromJsonAsset
 * reads a JSON file from the app's assets and overwrites only the keys it finds, and setters
 * change single values afterwards. The session mode is the one value kept across launches:
 * setContext reads it from SharedPreferences and setSessionMode writes it back, so setContext must
 * run first for either side to reach storage.
 */
package com.prirovan.connector.sdk.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.prirovan.connector.sdk.logging.C1Logger;
import com.prirovan.connector.sdk.model.product.C1ConnectorProductSyncTrigger;
import com.prirovan.connector.sdk.remoting.C1ConnectorSessionMode;
import com.prirovan.connector.sdk.util.ModelPrinter;

import java.io.IOException;
import java.io.InputStream;

import log.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class C1ConnectorSettings {

    /**
     * These name the SharedPreferences file and the key in it under which the session mode string
     * is stored.
     */
    public static final String C1_CONNECTOR_SETTINGS = "C1ConnectorSettings";
    public static final String SETTING_SESSION_MODE = "sessionMode";
    /**
     * Set by setContext; while it is null, setSessionMode changes the mode only in memory.
     */
    private Context context;

    /**
     * Maps each setting to its key in the JSON asset; initFromJson looks values up only by these
     * keys.
     */
    public enum JsonKey {
        APP_ID ("appId"),
        API_BASE_URL("apiBaseUrl"),
        CIP_BASE_URL("cipBaseUrl"),
        CLIENT_KEY ("clientKey"),
        CLIENT_SECRET ("clientSecret"),
        STORE_ID("storeId"),
        TRACKING_FLUSH_LIMIT("trackingFlushLimit"),
        ENABLE_NETWORK_SECURITY_HEADER("enableNetworkSecurityHeader"),
        ENABLE_API_OUTPUT("enableApiOutput"),
        RANDOMIZE_DEVICE_ID_ON_FIRST_LAUNCH("randomizeDeviceIdOnFirstLaunch"),
        ORIGIN("origin"),
        IP("ip"),
        IN_APP_OFFER_SYNC_TRIGGER("inAppOfferSyncTrigger"),
        LOG_SETTINGS("logSettings"),
        DISABLE_BILLING_CLIENT_FEATURES("disableBillingClientFeatures");

        private String key;
        JsonKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Null until setContext or setSessionMode runs; getSessionMode reports UNDEFINED in the
     * meantime.
     */
    private C1ConnectorSessionMode sessionMode;

    /**
     * String settings stay null unless the JSON or a setter provides them.
     */
    private String appId;
    private String apiBaseUrl;
    private String cipBaseUrl;
    private String clientKey;
    private String clientSecret;
    private String storeId;
    private C1ConnectorHttpHeader httpHeader;
    /**
     * These defaults remain whenever the JSON omits the matching key.
     */
    private int trackingFlushLimit = 0;
    private boolean enableNetworkSecurity = false;
    private boolean enableApiOutput = false;
    private boolean randomizeDeviceIdOnFirstLaunch = false;
    private String origin;
    private String mIp;
    private C1LogSettings logSettings;
    private boolean disableBillingClientFeatures = false;
    /**
     * Has no JSON key, so only setNtpTimeSync can change it from true.
     */
    private boolean enableNtpTimeSync = true;

    private C1ConnectorProductSyncTrigger inAppOfferSyncTrigger;

    /**
     * Default logging is enabled, keeps up to 10 files per group and sends VERBOSE output to both
     * the console and a file; a logSettings object in the JSON replaces this whole object.
     */
    public C1ConnectorSettings() {
        httpHeader = new C1ConnectorHttpHeader();
        C1LogSettings target = new C1LogSettings();
        target.setEnabled(true);
        target.setMaximumLogFileCount(10);
        target.addTarget(new C1LogTarget(C1LogTarget.C1LogLevel.VERBOSE, C1LogTarget.C1LogType.CONSOLE, true));
        target.addTarget(new C1LogTarget(C1LogTarget.C1LogLevel.VERBOSE, C1LogTarget.C1LogType.FILE, true));

        logSettings = target;
    }

    /**
     * Each key is applied only when present, so absent keys keep their current value. getString,
     * getInt and getBoolean throw JSONException if a value cannot be converted, and that exception
     * propagates after the earlier keys have already been applied.
     */
    private void initFromJson(JSONObject json) throws JSONException {
        if (json.has(JsonKey.APP_ID.getKey())) {
            setAppId(json.getString(JsonKey.APP_ID.getKey()));
        }

        if (json.has(JsonKey.API_BASE_URL.getKey())) {
            setApiBaseUrl(json.getString(JsonKey.API_BASE_URL.getKey()));
        }

        if (json.has(JsonKey.CIP_BASE_URL.getKey())) {
            setCipBaseUrl(json.getString(JsonKey.CIP_BASE_URL.getKey()));
        }

        if (json.has(JsonKey.CLIENT_KEY.getKey())) {
            setClientKey(json.getString(JsonKey.CLIENT_KEY.getKey()));
        }

        if (json.has(JsonKey.CLIENT_SECRET.getKey())) {
            setClientSecret(json.getString(JsonKey.CLIENT_SECRET.getKey()));
        }

        if (json.has(JsonKey.STORE_ID.getKey())) {
            setStoreId(json.getString(JsonKey.STORE_ID.getKey()));
        }

        // The limit is stored as given, with no range check here.
        if (json.has(JsonKey.TRACKING_FLUSH_LIMIT.getKey())) {
            setTrackingFlushLimit(json.getInt(JsonKey.TRACKING_FLUSH_LIMIT.getKey()));
        }

        if (json.has(JsonKey.ENABLE_NETWORK_SECURITY_HEADER.getKey())) {
            setEnableNetworkSecurityHeader(json.getBoolean(JsonKey.ENABLE_NETWORK_SECURITY_HEADER.getKey()));
        }

        if (json.has(JsonKey.ENABLE_API_OUTPUT.getKey())) {
            setEnableApiOutput(json.getBoolean(JsonKey.ENABLE_API_OUTPUT.getKey()));
        }

        if (json.has(JsonKey.RANDOMIZE_DEVICE_ID_ON_FIRST_LAUNCH.getKey())) {
            setRandomizeDeviceIdOnFirstLaunch(json.getBoolean(JsonKey.RANDOMIZE_DEVICE_ID_ON_FIRST_LAUNCH.getKey()));
        }

        if (json.has(JsonKey.ORIGIN.getKey())) {
            setOrigin(json.getString(JsonKey.ORIGIN.getKey()));
        }

        if (json.has(JsonKey.IP.getKey())) {
            setIp(json.getString(JsonKey.IP.getKey()));
        }

        // The stored string is turned into a trigger by fromString.
        if (json.has(JsonKey.IN_APP_OFFER_SYNC_TRIGGER.getKey())) {
            setInAppOfferSyncTrigger(C1ConnectorProductSyncTrigger.fromString(json.getString(JsonKey.IN_APP_OFFER_SYNC_TRIGGER.getKey())));
        }

        // The nested object is parsed into a fresh C1LogSettings, which starts from that class's
        // defaults (disabled, 20 files, no targets) rather than from this constructor's. For
        // example, "logSettings": {"enabled": true} yields logging with no targets and a limit of
        // 20. A value here that is not an object fails the cast with ClassCastException.
        if (json.has(JsonKey.LOG_SETTINGS.getKey())) {
            setC1LogSettings(C1LogSettings.fromJson((JSONObject)json.get(JsonKey.LOG_SETTINGS.getKey())));
        }

        if (json.has(JsonKey.DISABLE_BILLING_CLIENT_FEATURES.getKey())) {
            setDisableBillingClientFeatures(json.getBoolean(JsonKey.DISABLE_BILLING_CLIENT_FEATURES.getKey()));
        }

    }

    /**
     * Reads the whole asset as UTF-8 text; on IOException it prints the stack trace and returns
     * null instead of throwing.
     */
    private String loadJsonFromAssets(Context context, String filename) {
        String json = null;

        try {
            InputStream is = context.getAssets().open(filename);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        return json;
    }

    /**
     * Ensures a trailing slash: "base" becomes "base/", while "base/" is returned unchanged. The
     * URL must be set before this is called, because a null value throws NullPointerException.
     */
    public String getApiBaseUrl() {
        return apiBaseUrl.endsWith("/") ? apiBaseUrl : apiBaseUrl +"/";
    }

    public String getAppId() {
        return appId;
    }

    public C1LogSettings getC1LogSettings() {
        return logSettings;
    }

    /**
     * Uses the same trailing-slash rule and non-null precondition as getApiBaseUrl.
     */
    public String getCipBaseUrl() {
        return cipBaseUrl.endsWith("/") ? cipBaseUrl : cipBaseUrl +"/";
    }

    public String getClientKey() {
        return clientKey;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public C1ConnectorHttpHeader getHttpHeader() {
        return httpHeader;
    }

    public C1ConnectorProductSyncTrigger getInAppOfferSyncTrigger() {
        return inAppOfferSyncTrigger;
    }

    public String getIp() {
        return mIp;
    }

    public String getOrigin() {
        return origin;
    }

    /**
     * Maps an unset mode to UNDEFINED, so this getter never returns null.
     */
    public C1ConnectorSessionMode getSessionMode() {
        if (sessionMode == null) {
            return C1ConnectorSessionMode.UNDEFINED;
        }
        return sessionMode;
    }

    public String getStoreId() {
        return storeId;
    }

    public int getTrackingFlushLimit() {
        return trackingFlushLimit;
    }

    /**
     * Reads the asset, parses it and applies it over the current values; malformed JSON raises
     * JSONException.
     */
    public void initFromJsonAsset(Context context, String filename) throws JSONException {
        String jsonString = loadJsonFromAssets(context, filename);
        JSONObject json = new JSONObject(jsonString);
        initFromJson(json);
    }

    public boolean isApiOutputEnabled() {
        return enableApiOutput;
    }

    public boolean isDisableBillingClientFeatures() {
        return disableBillingClientFeatures;
    }

    public boolean isNetworkSecurityHeaderEnabled() {
        return enableNetworkSecurity;
    }

    public boolean isNtpTimeSyncEnabled() {
        return enableNtpTimeSync;
    }

    public boolean isRandomizeDeviceIdOnFirstLaunch() {
        return randomizeDeviceIdOnFirstLaunch;
    }

    public void setApiBaseUrl(String apiBaseUrl) {
        this.apiBaseUrl = apiBaseUrl;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setC1LogSettings(C1LogSettings settings) {
        logSettings = settings;
    }

    public void setCipBaseUrl(String cipBaseUrl) {
        this.cipBaseUrl = cipBaseUrl;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    /**
     * With a non-null context, the stored mode string is read, with "undefined" used when nothing
     * is stored. That string is passed to initValue of the UNDEFINED constant, which then becomes
     * the current mode. Call this before setSessionMode so that later changes are persisted.
     */
    public void setContext(Context context) {
        this.context = context;

        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(C1_CONNECTOR_SETTINGS, Context.MODE_PRIVATE);
            sessionMode = C1ConnectorSessionMode.UNDEFINED;
            sessionMode.initValue(preferences.getString(SETTING_SESSION_MODE, "undefined"));
        }
        AppLog.instance.d("session: %s", sessionMode.getValue());
    }

    public void setDisableBillingClientFeatures(boolean disableBillingClientFeatures) {
        this.disableBillingClientFeatures = disableBillingClientFeatures;
    }

    public void setEnableApiOutput(boolean enableApiOutput) {
        this.enableApiOutput = enableApiOutput;
    }

    public void setEnableNetworkSecurityHeader(boolean enable) {
        enableNetworkSecurity = enable;
    }

    public void setHttpHeader(C1ConnectorHttpHeader header) {
        httpHeader = header;
    }

    public void setInAppOfferSyncTrigger(C1ConnectorProductSyncTrigger inAppOfferSyncTrigger) {
        this.inAppOfferSyncTrigger = inAppOfferSyncTrigger;
    }

    public void setIp(String ip) {
        mIp = ip;
    }

    public void setNtpTimeSync(boolean enableNtpTimeSync) {
        this.enableNtpTimeSync = enableNtpTimeSync;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setRandomizeDeviceIdOnFirstLaunch(boolean randomize) {
        this.randomizeDeviceIdOnFirstLaunch = randomize;
    }

    /**
     * Updates the mode in memory. When a context is set, it also writes the mode's value under
     * sessionMode using apply, which commits asynchronously; setContext reads the same key back on
     * a later launch.
     */
    public void setSessionMode(C1ConnectorSessionMode mode) {
        C1Logger.verbose("Session mode changes from " + this.sessionMode + " to " + mode);
        this.sessionMode = mode;

        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(C1_CONNECTOR_SETTINGS, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(SETTING_SESSION_MODE, sessionMode.getValue());
            editor.apply();
        }
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTrackingFlushLimit(int trackingFlushLimit) {
        this.trackingFlushLimit = trackingFlushLimit;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}

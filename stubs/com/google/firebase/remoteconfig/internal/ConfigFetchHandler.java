// Stands in for firebase-remoteconfig's ConfigFetchHandler (not served): fetches the config
// template of one namespace from the Remote Config REST endpoint and caches it. The endpoint's
// base URL is the system property firebase.remoteconfig.url (default: Google's server).
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseOptions;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executor;

import kf.CacheHolder;
import kf.CacheValue;

public final class ConfigFetchHandler {
    public static final String DEFAULT_URL = "https://firebaseremoteconfig.googleapis.com";

    /** The fetched config. */
    public final CacheHolder e;
    /** Where fetches run. */
    public final Executor c;
    private final Context context;
    private final FirebaseOptions options;
    private final String namespace;
    /**
     * -1 means this instance has not fetched yet, so the first call always goes to the network;
     * the library keeps the last fetch time in persisted metadata instead.
     */
    private long lastFetchMillis = -1;

    public ConfigFetchHandler(Context context, FirebaseOptions options, String namespace, CacheHolder fetched, Executor executor) {
        this.context = context;
        this.options = options;
        this.namespace = namespace;
        this.e = fetched;
        this.c = executor;
    }

    /**
     * The cached config while it is younger than the interval, else a fresh fetch that replaces
     * it.
     */
    public Task<CacheValue> fetchIfCacheExpiredAndNotThrottled(Task<CacheValue> cached, long minimumFetchIntervalSeconds) {
        long now = System.currentTimeMillis();
        if (cached.isSuccessful() && cached.getResult() != null && lastFetchMillis >= 0
                && now - lastFetchMillis < minimumFetchIntervalSeconds * 1000L) {
            return cached;
        }
        try {
            // Runs the request on the calling thread, with no installation id and no throttling,
            // and returns a Task that has already finished; the library's handler gets the
            // installation id first and fetches asynchronously.
            CacheValue fetchedConfig = fetch(null, null);
            lastFetchMillis = now;
            e.put(fetchedConfig);
            return Tasks.forResult(fetchedConfig);
        } catch (Exception exception) {
            return Tasks.forException(exception);
        }
    }

    /**
     * Fetches the config for the app instance with its installation id and token, at the given
     * time; the response's status is 0 (updates fetched).
     */
    public FetchResponse fetch(String installationId, String installationToken, java.util.Date currentTime)
            throws com.google.firebase.remoteconfig.FirebaseRemoteConfigException {
        try {
            CacheValue configs = fetch(installationId, installationToken);
            lastFetchMillis = currentTime.getTime();
            return new FetchResponse(0, configs);
        } catch (Exception exception) {
            // Every failure becomes a client exception here, a non-OK HTTP status included; the
            // library raises a server exception for a bad HTTP status.
            throw new com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException("Fetch failed: " + exception.getMessage(), exception);
        }
    }

    /** What a fetch gave: its status (0 updates fetched) and the fetched config. */
    public static final class FetchResponse {
        public final int status;
        public final CacheValue configs;

        public FetchResponse(int status, CacheValue configs) {
            this.status = status;
            this.configs = configs;
        }
    }

    private CacheValue fetch(String installationId, String installationToken) throws Exception {
        String base = System.getProperty("firebase.remoteconfig.url", DEFAULT_URL);
        URL url = new URL(String.format(Locale.ROOT, "%s/v1/projects/%s/namespaces/%s:fetch?key=%s",
                base, options.getGcmSenderId(), namespace, options.getApiKey()));
        JSONObject body = new JSONObject()
                .put("appId", options.getApplicationId())
                .put("packageName", context.getPackageName())
                .put("languageCode", Locale.getDefault().toLanguageTag())
                .put("platformVersion", String.valueOf(Build.VERSION.SDK_INT))
                .put("timeZone", TimeZone.getDefault().getID());
        if (installationId != null) {
            body.put("appInstanceId", installationId).put("appInstanceIdToken", installationToken);
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("X-Android-Package", context.getPackageName());
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("Remote Config fetch failed with HTTP " + status);
            }
            JSONObject response;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
                response = new JSONObject(bytes.toString("UTF-8"));
            }
            JSONObject entries = response.optJSONObject("entries");
            return new CacheValue(entries != null ? entries : new JSONObject());
        } finally {
            connection.disconnect();
        }
    }
}

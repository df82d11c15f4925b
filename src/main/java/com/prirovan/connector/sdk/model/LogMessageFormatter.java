/*
 * Builds one log entry as a new JSON object holding the current time, the level name, the app's
 * package name and the message. Every call returns its own object, and nothing else is stored.
 */
package com.prirovan.connector.sdk.model;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns one log message into the JSON entry that the file logger appends to a log file.
 */
public final class LogMessageFormatter {

    private static final SimpleDateFormat ENTRY_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    private LogMessageFormatter() {
    }

    public static JSONObject getJson(Context context, int priority, String message) {
        JSONObject json = new JSONObject();
        C1LogTarget.C1LogLevel level = C1LogTarget.C1LogLevel.getLogLevel(priority);
        try {
            // SimpleDateFormat is not thread-safe, so the one shared instance is locked while it
            // formats.
            synchronized (ENTRY_DATE_FORMAT) {
                json.put("date", ENTRY_DATE_FORMAT.format(new Date()));
            }
            // A priority that maps to no level is written as its number, so 42 gives "42". If a
            // put fails, the entry is returned with the fields set before the failure.
            json.put("level", level != null ? level.name().toLowerCase() : String.valueOf(priority));
            json.put("app", context.getPackageName());
            json.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}

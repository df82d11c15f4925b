/*
 * Provides static logging helpers under the tag PriroVan. They do nothing until
 * setConnectorSettings has stored non-null settings, and then act only while those settings report
 * logging enabled. error, warning and info write to the Android log; toast shows a Toast only for
 * a non-null context; debug and verbose write nothing even when logging is enabled. One static
 * field holds the settings for all callers, so the latest setConnectorSettings call applies
 * everywhere.
 */
package com.prirovan.connector.sdk.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.prirovan.connector.sdk.model.C1ConnectorSettings;

public final class Debug {

    private static final String TAG = "PriroVan";
    /**
     * While this is null, every helper returns without output.
     */
    private static C1ConnectorSettings connectorSettings;

    private Debug() {
    }

    public static void error(String message) {
        error(message, null);
    }

    public static void toast(Context context, String message) {
        // The two-argument overloads pass null as the throwable or true for a short toast.
        toast(context, message, true);
    }

    public static void warning(String message) {
        warning(message, null);
    }

    public static void debug(String message) {
        if (connectorSettings != null) {
            if (connectorSettings.getC1LogSettings().isEnabled()) {
                // debug messages are not written to the log
            }
        }
    }

    public static void error(String message, Throwable throwable) {
        if (connectorSettings != null) {
            if (connectorSettings.getC1LogSettings().isEnabled()) {
                Log.e(TAG, message, throwable);
            }
        }
    }

    public static void toast(Context context, String message, boolean shortToastLength) {
        if (context != null) {
            if (connectorSettings != null) {
                if (connectorSettings.getC1LogSettings().isEnabled()) {
                    // true selects LENGTH_SHORT and false selects LENGTH_LONG.
                    int length = shortToastLength ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;
                    Toast.makeText(context, message, length).show();
                }
            }
        }
    }

    public static void info(String message) {
        if (connectorSettings != null) {
            if (connectorSettings.getC1LogSettings().isEnabled()) {
                Log.i(TAG, message);
            }
        }
    }

    public static void setConnectorSettings(C1ConnectorSettings connectorSettings) {
        Debug.connectorSettings = connectorSettings;
    }

    public static void verbose(String message) {
        if (connectorSettings != null) {
            if (connectorSettings.getC1LogSettings().isEnabled()) {
                // verbose messages are not written to the log
            }
        }
    }

    public static void warning(String message, Throwable throwable) {
        if (connectorSettings != null) {
            if (connectorSettings.getC1LogSettings().isEnabled()) {
                Log.w(TAG, message, throwable);
            }
        }
    }
}

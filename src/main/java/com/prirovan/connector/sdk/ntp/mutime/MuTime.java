/*
 * A static holder of one clock offset in milliseconds, guarded by the class lock. Ntp stores the
 * offset and now adds it to the device clock. The offset lives in memory and, after
 * enableDiskCaching, also in a private preferences file.
 */
package com.prirovan.connector.sdk.ntp.mutime;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the offset between the NTP time and the device clock that the last successful sync
 * measured; with disk caching on, the offset survives a restart.
 */
public final class MuTime {

    private static final String PREFERENCES = "com.prirovan.connector.sdk.mutime";
    private static final String KEY_OFFSET = "ntp_offset_ms";

    private static SharedPreferences diskCache;
    private static Long offsetMs;

    private MuTime() {
    }

    public static synchronized boolean diskCacheEnabled() {
        return diskCache != null;
    }

    public static synchronized void enableDiskCaching(Context context) {
        diskCache = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // A fresher offset already in memory wins over the stored one. The value on disk is loaded
        // only when nothing has been measured yet.
        if (offsetMs == null && diskCache.contains(KEY_OFFSET)) {
            offsetMs = diskCache.getLong(KEY_OFFSET, 0L);
        }
    }

    public static synchronized boolean hasTheTime() {
        return offsetMs != null;
    }

    public static synchronized long now() throws MissingTimeDataException {
        if (offsetMs == null) {
            throw new MissingTimeDataException("No NTP time has been synchronised yet");
        }
        // For example, a device clock of 1,000,000 and an offset of -250 give 999,750.
        return System.currentTimeMillis() + offsetMs;
    }

    static synchronized void storeOffset(long offset) {
        offsetMs = offset;
        if (diskCache != null) {
            // apply writes asynchronously, so storing an offset does not wait on the disk.
            diskCache.edit().putLong(KEY_OFFSET, offset).apply();
        }
    }
}

/*
 * Supplies the current time for the connector SDK, preferring a clock synchronized over NTP
 * through MuTime and falling back to the device clock. A sync resolves the listed NTP hosts and
 * runs the NTP algorithm. On success it stores the wall-clock time of that sync in private shared
 * preferences, and conditional syncs are skipped until that record is more than a day old or
 * cleared. The enabled flag and the per-instance tried flag are instance state shared by the
 * synchronous path and the AsyncTask path. Background syncs run on AsyncTask's serial executor and
 * report to a callback when they finish.
 */
package com.prirovan.connector.sdk.ntp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.prirovan.connector.sdk.logging.C1Logger;
import com.prirovan.connector.sdk.ntp.mutime.MissingTimeDataException;
import com.prirovan.connector.sdk.ntp.mutime.MuTime;
import com.prirovan.connector.sdk.ntp.mutime.Ntp;

import java.net.InetAddress;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class C1ConnectorTimeProviderImpl implements C1ConnectorTimeProvider {

    private static final String TIME_PREFERENCES = "com.prirovan.connector.sdk.timeprovider";
    private static final String LAST_TIME_SYNC = "last_time_sync";
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.GERMAN);
    private static DecimalFormat SECONDS_FORMAT = new DecimalFormat("#0.0000");

    private static String[] NTP_SERVERS = {"time.google.com", "time.apple.com", "pool.ntp.org"};
    private static int REQUEST_TIMEOUT_MS = 5000;
    /**
     * 24 * 3600 * 1000 = 86,400,000 ms, so the stored sync counts as fresh for one day.
     */
    private static final Long REFRESH_PERIOD_MS = 24 * 3600 * 1000l;

    private final SharedPreferences sharedPref;
    private boolean isTimeSyncEnabled = true;
    /**
     * Set before the first needed sync, so a stale record triggers at most one attempt per
     * instance, even if that attempt fails.
     */
    private boolean isTimeSyncTried = false;

    public C1ConnectorTimeProviderImpl(Context appContext) {
        // Disk caching is enabled only when MuTime does not already have it on.
        if (!MuTime.diskCacheEnabled())
            MuTime.enableDiskCaching(appContext);

        this.sharedPref = appContext.getSharedPreferences(TIME_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Returns MuTime's millis, or null when it has no time or throws MissingTimeDataException;
     * callers treat null as not synchronized.
     */
    private Long getNtpNow() {
        if (!MuTime.hasTheTime()) {
            return null;
        }
        try {
            return MuTime.now();
        } catch (MissingTimeDataException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void logOffset(Long offset, Date syncedTime) {
        String offsetStr = (offset != null) ?
                SECONDS_FORMAT.format(offset / 1000.0f) : "null";
        String syncedTimeStr = (syncedTime != null)
                ? DATE_FORMAT.format(syncedTime) : "null";
        C1Logger.verbose("Current system time: " + DATE_FORMAT.format(getSystemTime()));
        C1Logger.verbose("Current synced time: " + syncedTimeStr + " (offset: " + offsetStr + "s)");
    }

    private void storeLastTimeSync(Long millis) {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong(LAST_TIME_SYNC, millis);
        // commit writes synchronously, so the record is stored before the method returns.
        editor.commit();
    }

    private boolean trySynchronizeTime() {
        long lastTimeSyncMs = sharedPref.getLong(LAST_TIME_SYNC, -1);
        // Example: last sync at 1,000 ms and now 86,401,001 ms gives a difference of 86,400,001,
        // which exceeds the period, so a sync is needed; the -1 written by stopSynchronization
        // also forces it.
        boolean isNeeded = (lastTimeSyncMs < 0) ||
                ((System.currentTimeMillis() - lastTimeSyncMs) > REFRESH_PERIOD_MS);

        // When no sync is needed, or one was already tried, this branch falls through and reports
        // true whether or not a synced time exists.
        if (!isTimeSyncTried && isNeeded) {
            isTimeSyncTried = true;
            return updateAndLogTime();
        }
        Long syncedTime = getNtpNow();
        C1Logger.verbose("[synchronizeTimeIfNeeded] no sync required. Synced time: " +
                ((syncedTime != null) ? DATE_FORMAT.format(syncedTime) : "null"));
        C1Logger.verbose("[synchronizeTimeIfNeeded] current system time: " + DATE_FORMAT.format(getSystemTime()));

        return true;
    }

    private boolean updateAndLogTime() {
        long startTimeMs = System.currentTimeMillis();

        C1Logger.verbose("[updateAndLogTime] start sync");
        boolean isSucceeded = updateTime();
        long endTimeMs = System.currentTimeMillis();
        // Example: start 1,000 and end 3,500 give 2,500 ms, logged as "2.5000s".
        long durationMs = endTimeMs - startTimeMs;

        C1Logger.verbose("[updateAndLogTime] success: " + isSucceeded
                + " sync duration: " + SECONDS_FORMAT.format(durationMs / 1000.0f) + "s");
        C1Logger.verbose("[updateAndLogTime] current system time: " + DATE_FORMAT.format(getSystemTime()));
        C1Logger.verbose("[updateAndLogTime] current synced time: " + ((getSyncedTime() == null) ? "null"
                : DATE_FORMAT.format(getSyncedTime())));

        return isSucceeded;
    }

    private boolean updateTime() {
        boolean isSucceeded = false;
        try {
            // Each step gets a 5000 ms timeout; any exception, including failed resolution, is
            // logged, returns false and leaves the stored sync time unchanged.
            final InetAddress[] hosts = Ntp.resolveMultipleNtpHosts(REQUEST_TIMEOUT_MS, NTP_SERVERS);
            isSucceeded = Ntp.performNtpAlgorithm(REQUEST_TIMEOUT_MS, hosts);
            if (isSucceeded) {
                storeLastTimeSync(System.currentTimeMillis());
            }
        } catch (Exception ex) {
            C1Logger.error("[updateTime] sync exception: " + ex);
        }

        return isSucceeded;
    }

    @Override
    public Date getLastSuccessfulTimeSync() {
        long lastSyncMs = sharedPref.getLong(LAST_TIME_SYNC, -1);

        // Both a cleared record (-1) and zero yield null.
        return (lastSyncMs > 0) ? new Date(lastSyncMs) : null;
    }

    @Override
    public Date getSyncedTime() {
        Long now = getNtpNow();
        return now != null ? new Date(now) : null;
    }

    @Override
    public Date getSystemTime() {
        return new Date(System.currentTimeMillis());
    }

    @Override
    public Date getTime() {
        // getSyncedTime is read twice, so the date returned is a second, fresh reading.
        return (isTimeSyncEnabled && getSyncedTime() != null) ? getSyncedTime() : getSystemTime();
    }

    @Override
    public Long getTimeOffset() {
        Long offset = null;
        Date syncedTime = getSyncedTime();
        if (syncedTime != null) {
            // A positive offset means the device clock is ahead; for example, system 10,000 and
            // synced 9,500 give 500.
            offset = System.currentTimeMillis() - syncedTime.getTime();
        }

        logOffset(offset, syncedTime);

        return offset;
    }

    @Override
    public boolean isSynchronized() {
        // Returns false while sync is disabled, even if MuTime still holds a time.
        return isTimeSyncEnabled && getSyncedTime() != null;
    }

    @Override
    public boolean isTimeSyncEnabled() {
        return isTimeSyncEnabled;
    }

    @Override
    public void setShouldSyncTime(boolean shouldSyncTime) {
        this.isTimeSyncEnabled = shouldSyncTime;
        if (!shouldSyncTime) {
            // Passing true only sets the flag and starts no sync; false also clears the stored
            // sync record.
            stopSynchronization();
        }
    }

    @Override
    public void stopSynchronization() {
        this.isTimeSyncEnabled = false;
        storeLastTimeSync((long) -1);

        C1Logger.verbose("disable time sync");
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public void synchronizeTime(final TimeSyncCallback callback) {
        new SyncTimeTask(callback) {
            @Override
            public Boolean doInBackground(Void... params) {
                // Syncs unconditionally, ignoring the enabled flag and the one-day window.
                return updateAndLogTime();
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    @Override
    public boolean synchronizeTimeIfNeeded() {
        C1Logger.verbose("[synchronizeTimeIfNeeded] isTimeSyncEnabled: " + isTimeSyncEnabled);

        // When sync is disabled this returns true without contacting any server.
        return !isTimeSyncEnabled || trySynchronizeTime();
    }

    @SuppressLint("StaticFieldLeak")
    public void synchronizeTimeIfNeededAsync(final TimeSyncCallback callback) {
        new SyncTimeTask(callback) {
            @Override
            public Boolean doInBackground(Void... params) {
                return synchronizeTimeIfNeeded();
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * A non-static inner class, so each task can read the provider's synced time when it reports.
     */
    public abstract class SyncTimeTask extends AsyncTask<Void, Void, Boolean> {

        private TimeSyncCallback callback;

        public SyncTimeTask(TimeSyncCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onPostExecute(Boolean res) {
            super.onPostExecute(res);

            // The callback must be non-null; it gets the sync result and the current synced time,
            // which may be null.
            callback.onFinish(res, getSyncedTime());
        }
    }
}

/*
 * The contract for a clock that can be synchronised over the network. Callers turn syncing on or
 * off, start or stop it, ask whether it has synced, and read the synced time, the system time, the
 * chosen time and the offset between them.
 */
package com.prirovan.connector.sdk.ntp;

import java.util.Date;

/**
 * Gives the time the SDK sends to the server: the NTP-synchronised time when a sync has
 * succeeded and syncing is on, the device time otherwise.
 */
public interface C1ConnectorTimeProvider {

    Date getLastSuccessfulTimeSync();

    Date getSyncedTime();

    Date getSystemTime();

    Date getTime();

    Long getTimeOffset();

    boolean isSynchronized();

    boolean isTimeSyncEnabled();

    void setShouldSyncTime(boolean shouldSyncTime);

    void stopSynchronization();

    void synchronizeTime(TimeSyncCallback callback);

    boolean synchronizeTimeIfNeeded();

    interface TimeSyncCallback {
        void onFinish(boolean success, Date result);
    }
}

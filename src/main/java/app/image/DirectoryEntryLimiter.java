/*
 * Keeps the shared static state for throttling the count of open file descriptors; all of it lives
 * in public static fields.
 */
package app.image;

import android.os.SystemClock;

import java.io.File;

/**
 * What SizeLimitedCachePolicy last found in the process's file descriptor folder: whether it
 * listed fewer than 800 entries (belowLimit), when (lastCheckTime) and how many calls ago
 * (callCount). The fields are read and written under lock.
 */
public final class DirectoryEntryLimiter {
    public static final Object lock = new Object();
    /**
     * On Linux this folder holds one entry per file descriptor the process has open.
     */
    public static final File directory = new File("/proc/self/fd");
    // Starts at the limit of 30, so the first call lists the folder.
    public static int callCount = 30;
    /**
     * uptimeMillis stops during deep sleep, so time measured against it leaves sleep out.
     */
    public static long lastCheckTime = SystemClock.uptimeMillis();
    /**
     * Starts true, so before the first listing the process counts as under the limit.
     */
    public static boolean belowLimit = true;

    private DirectoryEntryLimiter() {
    }
}

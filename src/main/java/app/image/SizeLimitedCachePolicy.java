package app.image;

import android.os.SystemClock;

import org.jetbrains.annotations.NotNull;

import coil.size.Dimension;
import coil.size.Size;

import policy.RegionAdapter;

public final class SizeLimitedCachePolicy extends RegionAdapter {
    protected SizeLimitedCachePolicy() {
        super(0);
    }

    /** Returns 'true' if both dimensions exceed 100 pixels; a dimension without a pixel value counts as unbounded. */
    @Override
    public final boolean allowsSize(@NotNull Size size) {
        Dimension width = size.getWidth();
        // Example: a 120 by 80 target is rejected because 80 is not above 100.
        if ((width instanceof Dimension.Pixels ? ((Dimension.Pixels) width).px : Integer.MAX_VALUE) > 100) {
            Dimension height = size.getHeight();
            if ((height instanceof Dimension.Pixels ? ((Dimension.Pixels) height).px : Integer.MAX_VALUE) > 100) {
                return true;
            }
        }
        return false;
    }

    /** Rechecks at most every 30 calls or 30 seconds; returns 'true' while the directory lists fewer than 800 entries. */
    @Override
    public final boolean isEnabled() {
        boolean belowLimit;
        // The lock keeps the counter, timestamp and cached flag consistent across threads.
        synchronized (DirectoryEntryLimiter.lock) {
            int calls = DirectoryEntryLimiter.callCount++;
            // After a listing, the next 30 calls reuse the cached flag. The 31st call, or any call
            // more than 30000 ms later, lists the directory again.
            if (!(calls < 30 && SystemClock.uptimeMillis() <= DirectoryEntryLimiter.lastCheckTime + 30000)) {
                DirectoryEntryLimiter.callCount = 0;
                DirectoryEntryLimiter.lastCheckTime = SystemClock.uptimeMillis();
                String[] entries = DirectoryEntryLimiter.directory.list();
                // A null listing, from a missing or unreadable directory, counts as empty, so the
                // policy stays enabled.
                DirectoryEntryLimiter.belowLimit = (entries == null ? new String[0] : entries).length < 800;
            }
            belowLimit = DirectoryEntryLimiter.belowLimit;
        }
        return belowLimit;
    }
}

/*
 * Collects per-frame timing histograms for activities. startTracking lazily starts one background
 * HandlerThread shared by all instances, allocates a histogram for each metric bit set in
 * enabledMask, registers frameListener on the activity's window to run on that thread, and keeps a
 * weak reference to the activity. stopTracking unregisters the listener and returns the live
 * histograms. takeCounts hands the histograms over and puts a new nine-slot array in their place,
 * whose slots stay null until the next startTracking fills the enabled ones.
 */
package app.compat;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseIntArray;

import app.metrics.FrameMetricsBase;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class FrameMetricsAggregator extends FrameMetricsBase {
    public SparseIntArray[] frameCounts = new SparseIntArray[9];
    public final ArrayList observedActivities = new ArrayList();
    public final FrameMetricsListener frameListener = new FrameMetricsListener(this);
    public final int enabledMask;
    public static HandlerThread metricsThread;
    public static Handler metricsHandler;

    public FrameMetricsAggregator() {
        super(2);
        // A mask of 1 enables only bit 0, so only slot 0 of the nine slots ever gets a histogram.
        this.enabledMask = 1;
    }

    // Rounds a nanosecond duration to whole milliseconds and counts it; negative durations are skipped.
    public static void recordDuration(SparseIntArray sparseIntArray, long value) {
        if (sparseIntArray != null) {
            // Adding 500000 ns before dividing by 1000000 rounds to the nearest millisecond:
            // 16600000 ns gives 17 and 16400000 ns gives 16.
            int durationMs = (int) ((500000 + value) / 1000000);
            if (value >= 0) {
                sparseIntArray.put(durationMs, sparseIntArray.get(durationMs) + 1);
            }
        }
    }

    public final void startTracking(Activity activity) {
        {{
            if (metricsThread == null) {
                HandlerThread handlerThread = new HandlerThread("FrameMetricsAggregator");
                metricsThread = handlerThread;
                handlerThread.start();
                metricsHandler = new Handler(metricsThread.getLooper());
            }
            for (int i = 0; i <= 8; i++) {
                // Disabled slots stay null, and recordDuration treats a null histogram as a no-op.
                if (this.frameCounts[i] == null && (this.enabledMask & (1 << i)) != 0) {
                    this.frameCounts[i] = new SparseIntArray();
                }
            }
            activity.getWindow().addOnFrameMetricsAvailableListener(this.frameListener, metricsHandler);
            this.observedActivities.add(new WeakReference(activity));
        }}
    }

    public final SparseIntArray[] stopTracking(Activity activity) {
        {{
            Iterator it = this.observedActivities.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Reference weakReference = (WeakReference) it.next();
                // The match is by identity, and only the first match is removed. The listener is
                // removed from the window even when no entry matched.
                if (weakReference.get() == activity) {
                    this.observedActivities.remove(weakReference);
                    break;
                }
            }
            activity.getWindow().removeOnFrameMetricsAvailableListener(this.frameListener);
            return this.frameCounts;
        }}
    }

    public final SparseIntArray[] takeCounts() {
        {{
            SparseIntArray[] sparseIntArrayArr = this.frameCounts;
            this.frameCounts = new SparseIntArray[9];
            return sparseIntArrayArr;
        }}
    }
}

/*
 * The window calls this after each frame. For every enabled bit of the aggregator's mask, it
 * records one FrameMetrics duration into the matching histogram. Bit i of enabledMask turns on
 * slot i; for example, mask 0b101 records only the total and layout-measure durations.
 */
package app.compat;

import android.view.FrameMetrics;
import android.view.Window;

/**
 * Adds each frame's durations to the aggregator's histograms: slot i counts FrameMetrics metric i
 * (slot 0 the total duration), for every slot that is enabled.
 */
public final class FrameMetricsListener implements Window.OnFrameMetricsAvailableListener {
    private static final int[] METRICS = {
            FrameMetrics.TOTAL_DURATION, FrameMetrics.INPUT_HANDLING_DURATION, FrameMetrics.LAYOUT_MEASURE_DURATION,
            FrameMetrics.DRAW_DURATION, FrameMetrics.SYNC_DURATION, FrameMetrics.COMMAND_ISSUE_DURATION,
            FrameMetrics.SWAP_BUFFERS_DURATION, FrameMetrics.UNKNOWN_DELAY_DURATION, FrameMetrics.ANIMATION_DURATION};

    public final FrameMetricsAggregator aggregator;

    public FrameMetricsListener(FrameMetricsAggregator aggregator) {
        this.aggregator = aggregator;
    }

    @Override
    public void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int dropCountSinceLastInvocation) {
        for (int i = 0; i < METRICS.length; i++) {
            if ((aggregator.enabledMask & (1 << i)) != 0) {
                // getMetric returns nanoseconds, and frameCounts needs at least one slot for each
                // of the nine entries in METRICS.
                FrameMetricsAggregator.recordDuration(aggregator.frameCounts[i], frameMetrics.getMetric(METRICS[i]));
            }
        }
    }
}

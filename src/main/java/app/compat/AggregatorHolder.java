/*
 * Holds one FrameMetricsAggregator, created together with each holder instance.
 */
package app.compat;

public class AggregatorHolder {
    public final FrameMetricsAggregator aggregator = new FrameMetricsAggregator();
}

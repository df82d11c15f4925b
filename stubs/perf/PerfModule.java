// Stands in for firebase-perf's FirebasePerformanceModule (firebase-perf is not served): the
// dependency module that provides performance monitoring's parts.
package perf;

import config.PerformanceConfig;

public final class PerfModule {
    public PerformanceConfig config = PerformanceConfig.getInstance();
}

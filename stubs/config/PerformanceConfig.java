// Stands in for firebase-perf's ConfigResolver (firebase-perf is not served): the settings of
// performance monitoring.
package config;

public final class PerformanceConfig {
    private static final PerformanceConfig instance = new PerformanceConfig();

    public static PerformanceConfig getInstance() {
        return instance;
    }
}

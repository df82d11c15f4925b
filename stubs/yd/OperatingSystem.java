// Stand-in for firebase-crashlytics insides (com.google.firebase.crashlytics.internal.model: the
// CrashlyticsReport model and AutoCrashlyticsReportEncoder, not public API), under the shortened
// names the app's merged helper (app/perf/SharedHelper) registers: one report part of this kind.
package yd;

/**
 * Declares no getters, unlike the real model's abstract class for this part.
 */
public interface OperatingSystem {
}

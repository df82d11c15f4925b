// Stand-in for firebase-crashlytics insides (com.google.firebase.crashlytics.internal.model: the
// CrashlyticsReport model and AutoCrashlyticsReportEncoder, not public API), under the shortened
// names the app's merged helper (app/perf/SharedHelper) registers: one report part of this kind.
package yd;

/**
 * Declares no getters, unlike the real report's abstract class.
 */
public interface Utf8Charset {
    /** The charset of the report's texts (read by app/dispatch/PayloadAdapter). */
    java.nio.charset.Charset UTF_8 = java.nio.charset.Charset.forName("UTF-8");
}

// Stand-in for firebase-crashlytics insides (com.google.firebase.crashlytics.internal.model: the
// CrashlyticsReport model and AutoCrashlyticsReportEncoder, not public API), under the shortened
// names the app's merged helper (app/perf/SharedHelper) registers: the value class of the binary image part.
package yd;

public final class SharedLibraryInfo implements BinaryImage {
}

// Stand-in for firebase-crashlytics insides (com.google.firebase.crashlytics.internal.model: the
// CrashlyticsReport model and AutoCrashlyticsReportEncoder, not public API), under the shortened
// names the app's merged helper (app/perf/SharedHelper) registers: the value class of the binary image part.
package yd;

public final class SharedLibraryInfo implements BinaryImage {
    /** The build id of one native library for one architecture (read by app/dispatch/PayloadAdapter). */
    public final String arch;
    public final String libraryName;
    public final String buildId;

    /**
     * Takes null values, which the real model's builder rejects.
     */
    public SharedLibraryInfo(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }
}

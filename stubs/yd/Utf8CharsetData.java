// Stand-in for firebase-crashlytics insides (com.google.firebase.crashlytics.internal.model: the
// CrashlyticsReport model and AutoCrashlyticsReportEncoder, not public API), under the shortened
// names the app's merged helper (app/perf/SharedHelper) registers: the value class of that part.
package yd;

public final class Utf8CharsetData implements Utf8Charset {
    public final String sdkVersion;
    public final String gmpAppId;
    public final Integer platform;
    public final String installationUuid;
    public final String buildVersion;
    public final String displayVersion;
    public final Session session;
    public final FilesPayload payload;

    /** The report's fields, as the report builder (android.support.v4.media.d_2) hands them over. */
    public Utf8CharsetData(String sdkVersion, String gmpAppId, Integer platform, String installationUuid, String buildVersion,
            String displayVersion, Session session, FilesPayload payload) {
        // Keeps every argument, null too; the real report's builder throws on missing required
        // values and holds platform as an int.
        this.sdkVersion = sdkVersion;
        this.gmpAppId = gmpAppId;
        this.platform = platform;
        this.installationUuid = installationUuid;
        this.buildVersion = buildVersion;
        this.displayVersion = displayVersion;
        this.session = session;
        this.payload = payload;
    }
}

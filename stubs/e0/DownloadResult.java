// Stand-in for Airship (com.urbanairship, not served): the result of a file download
// (FileUtils.DownloadResult): whether it succeeded and the HTTP status.
package e0;

public final class DownloadResult {
    public final boolean success;
    public final int statusCode;

    public DownloadResult(boolean success, int statusCode) {
        this.success = success;
        this.statusCode = statusCode;
    }
}

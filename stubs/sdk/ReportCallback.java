// Stand-in for facebook-core's instrument report upload callbacks (merged lambdas, not public API),
// under the name the shared dispatcher (app/dispatch/Dispatcher) uses: kind 3 for a crash-shield
// report, kind 4 for error reports; a response without error marks them sent.
package sdk;

public final class ReportCallback implements GraphCallback {
    public final Object reports;
    public final int kind;
    public volatile boolean sent;

    public ReportCallback(Object reports, int kind) {
        this.reports = reports;
        this.kind = kind;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        // Only records success; the library's report callbacks also delete the sent report files.
        sent = response.error == null;
    }
}

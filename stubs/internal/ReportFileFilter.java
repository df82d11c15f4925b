// Stand-in for facebook-core's instrument report file filters (InstrumentUtility, not public API),
// under the name the shared dispatcher (app/dispatch/Dispatcher) uses: kind 2 keeps crash-shield
// reports, kind 4 error reports.
package internal;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFileFilter implements FilenameFilter {
    public final int kind;

    public ReportFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File dir, String name) {
        String prefix = kind == 2 ? "shield_log_" : kind == 4 ? "error_log_" : "crash_log_";
        return name.matches("^" + prefix + "[0-9]+\\.json$");
    }
}

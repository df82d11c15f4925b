// Stand-in for facebook-core's InstrumentUtility (com.facebook.internal.instrument, not public API),
// under the name the shared dispatcher (app/dispatch/Dispatcher) uses: the report directory and the
// upload of reports.
package common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import sdk.ApiRequest;
import sdk.GraphCallback;
import sdk.SdkConfig;

public final class ReportStore {
    /** Where reports are kept; none until the SDK sets one. */
    public static volatile File reportDir;

    private ReportStore() {
    }

    /**
     * This returns the field as it was set, while InstrumentUtility creates an instrument folder
     * under the app's cache directory instead.
     */
    public static File getReportDir() {
        return reportDir;
    }

    /** Posts reports under key to the app's instruments endpoint. */
    public static void sendReports(String key, JSONArray reports, GraphCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put(key, reports.toString());
        } catch (JSONException e) {
            return;
        }
        new ApiRequest(null, SdkConfig.getAppId() + "/instruments", params, com.facebook.HttpMethod.POST, callback).execute();
    }
}

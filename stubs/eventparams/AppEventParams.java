// Stand-in for facebook-core's AppEventsLoggerUtility.getJSONObjectForGraphAPICall (com.facebook.
// appevents.internal, not public API), under the name the shared runnable (app/tasks/RunnableAction)
// calls: the parameters of an install event.
package eventparams;

import android.content.Context;

import com.facebook.appevents.internal.AppEventsLoggerUtility;

import org.json.JSONException;
import org.json.JSONObject;

import attribution.AttributionIds;

public final class AppEventParams {
    private AppEventParams() {
    }

    /**
     * Writes only these few fields and never reads the context, while the Facebook utility also
     * adds advertiser id, tracking flags and device data.
     */
    public static JSONObject buildInstallParams(AppEventsLoggerUtility.GraphAPIActivityType activityType, AttributionIds identifiers,
            String anonymousAppDeviceGUID, String attributionId, Context context) throws JSONException {
        JSONObject params = new JSONObject();
        params.put("event", activityType == AppEventsLoggerUtility.GraphAPIActivityType.MOBILE_INSTALL_EVENT ? "MOBILE_APP_INSTALL" : "CUSTOM_APP_EVENTS");
        params.put("anon_id", anonymousAppDeviceGUID);
        if (attributionId != null) {
            params.put("attribution", attributionId);
        }
        if (identifiers != null && identifiers.packageName != null) {
            params.put("application_package_name", identifiers.packageName);
        }
        return params;
    }
}

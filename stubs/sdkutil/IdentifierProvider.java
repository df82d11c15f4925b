// Stand-in for facebook-core's AttributionIdentifiers and GraphRequest helpers (com.facebook.internal,
// not public API), under the name the shared runnable (app/tasks/RunnableAction) calls.
package sdkutil;

import android.content.Context;

import org.json.JSONObject;

import attribution.AttributionIds;
import sdk.GraphCallback;
import sdk.GraphRequest;
import sdk.SdkSettings;

public final class IdentifierProvider {
    private IdentifierProvider() {
    }

    public static AttributionIds getAttributionIdentifiers(Context context) {
        return new AttributionIds(SdkSettings.getAttributionId(context), context.getPackageName());
    }

    public static GraphRequest newGraphRequest(Object accessToken, String graphPath, JSONObject graphObject, GraphCallback callback) {
        return new GraphRequest(accessToken, graphPath, graphObject, callback);
    }
}

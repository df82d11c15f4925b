// Stand-in for facebook-core's GraphRequest.newPostRequest (com.facebook), under the name the shared
// dispatcher (app/dispatch/Dispatcher) calls.
package requests;

import com.facebook.HttpMethod;

import org.json.JSONObject;

import sdk.ApiRequest;
import sdk.GraphCallback;

public final class RequestFactory {
    private RequestFactory() {
    }

    public static ApiRequest newPostRequest(Object accessToken, String graphPath, JSONObject graphObject, GraphCallback callback) {
        return new ApiRequest(accessToken, graphPath, graphObject, HttpMethod.POST, callback);
    }
}

// Stand-in for facebook-core's GraphRequest (com.facebook), under the name the shared dispatcher
// (app/dispatch/Dispatcher) makes. The Graph API is not reachable from this build, so a request
// completes with an error response.
package sdk;

import com.facebook.HttpMethod;

public class ApiRequest {
    public final Object accessToken;
    public final String graphPath;
    public final Object parameters;
    public final HttpMethod httpMethod;
    public final GraphCallback callback;

    public ApiRequest(Object accessToken, String graphPath, Object parameters, HttpMethod httpMethod, GraphCallback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    /** Sends the request and hands the response to the callback. */
    public GraphResponse execute() {
        GraphResponse response = new GraphResponse(this, "Graph API not reachable: " + httpMethod + " " + graphPath);
        if (callback != null) {
            callback.onCompleted(response);
        }
        return response;
    }

    @Override
    public String toString() {
        return "{Request:  graphPath: " + graphPath + ", httpMethod: " + httpMethod + ", parameters: " + parameters + "}";
    }
}

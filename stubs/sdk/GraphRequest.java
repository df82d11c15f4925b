// Stand-in for facebook-core's GraphRequest (com.facebook) as its utility helpers make it, under the
// name the shared runnable (app/tasks/RunnableAction) uses.
package sdk;

import com.facebook.HttpMethod;

public final class GraphRequest extends ApiRequest {
    public GraphRequest(Object accessToken, String graphPath, Object parameters, GraphCallback callback) {
        super(accessToken, graphPath, parameters, HttpMethod.POST, callback);
    }
}

// Stand-in for facebook-core's cloud-bridge settings callback (com.facebook.appevents.cloudbridge,
// not public API), under the name the shared dispatcher (app/dispatch/Dispatcher) hands a request:
// keeps the last response.
package bridge;

import sdk.GraphCallback;
import sdk.GraphResponse;

public final class BridgeSettingsCallback implements GraphCallback {
    public final int kind;
    public GraphResponse lastResponse;

    public BridgeSettingsCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        lastResponse = response;
    }
}

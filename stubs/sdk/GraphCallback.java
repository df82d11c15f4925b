// Stand-in for facebook-core's GraphRequest.Callback (com.facebook), under the name the shared
// dispatcher and runnable (app/dispatch/Dispatcher, app/tasks/RunnableAction) use.
package sdk;

public interface GraphCallback {
    void onCompleted(GraphResponse response);
}

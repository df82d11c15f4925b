// Stand-in for facebook-core's on-device processing manager (com.facebook.appevents.ondeviceprocessing,
// not public API), under the name the shared runnable (app/tasks/RunnableAction) names it by.
package indexing;

public final class EventLogger {
    private EventLogger() {
    }
}

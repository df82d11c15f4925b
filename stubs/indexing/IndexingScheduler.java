// Stand-in for facebook-core's CodelessMatcher indexing timer (com.facebook.appevents.codeless, not
// public API), under the name the shared runnable (app/tasks/RunnableAction) uses.
package indexing;

import java.util.Timer;

public final class IndexingScheduler {
    public static final String TAG = "ViewIndexer";
    public Timer timer;
    public Object task;
}

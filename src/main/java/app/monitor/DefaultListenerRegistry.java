/*
 * Counts started activities through the lifecycle callbacks it registers for itself at
 * construction, and runs every registered Runnable when the count rises from zero.
 */
package app.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the application's activities: when the first one starts after none was started, the app
 * has come to the foreground and the listeners run.
 */
public final class DefaultListenerRegistry implements ListenerRegistry, Application.ActivityLifecycleCallbacks {
    /**
     * Copy-on-write lets a listener add or remove listeners mid-loop; changes apply from the next
     * foreground.
     */
    private final CopyOnWriteArrayList<Runnable> listeners = new CopyOnWriteArrayList<>();
    private int startedActivities;

    public DefaultListenerRegistry(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old count: the first start after all activities stopped
        // fires the listeners, and later starts only count up.
        if (startedActivities++ == 0) {
            for (Runnable listener : listeners) {
                listener.run();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Keeps the count at zero or above. Without it, an activity started before registration
        // would stop to -1, and the next start would see -1, not 0, and skip the listeners.
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

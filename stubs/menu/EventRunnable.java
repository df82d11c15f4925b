// Stands in for an internal task of Google's measurement SDK (play-services-measurement,
// obfuscated, not public API) that logs one app event on the service's thread. The stand-in has no
// measurement backend, so it writes the event to the log.
package menu;

import android.os.Bundle;
import android.util.Log;

public final class EventRunnable implements Runnable {
    public final Object owner;
    public final String name;
    public final Bundle params;

    public EventRunnable(Object owner, String name, Bundle params) {
        this.owner = owner;
        this.name = name;
        this.params = params;
    }

    @Override
    public final void run() {
        Log.v("FA", "Logging event: " + name + ", " + params);
    }
}

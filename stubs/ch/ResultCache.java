// Stand-in for Airship (com.urbanairship, not served): the in-app automation component as the code
// reaches it under this second name: its data store (where the "com.urbanairship.iam.paused" flag
// lives) and its engine, whose resume() shows the messages held back while paused. The component
// itself is ch.a0_2.
package ch;

import android.content.Context;

import com.urbanairship.PreferenceDataStore;

public abstract class ResultCache extends jg.b_2 {
    public final PreferenceDataStore preferences;
    public final Engine engine = new Engine();
    /** The prepared adapters of the schedules, by schedule id. */
    public final java.util.Map<String, CacheEntry> entries = new java.util.HashMap<>();

    protected ResultCache(Context context, PreferenceDataStore dataStore) {
        super(context, dataStore);
        preferences = dataStore;
    }

    /** Shows the messages held back while in-app messages were paused. */
    protected abstract void showPending();

    public final class Engine {
        public void resume() {
            showPending();
        }
    }
}

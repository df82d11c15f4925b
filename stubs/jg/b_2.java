// Stand-in for Airship (com.urbanairship, not served): the base of the SDK's components
// (AirshipComponent, under the shortened name the code uses); `a` is the SDK's data store.
package jg;

import android.content.Context;

import com.urbanairship.PreferenceDataStore;

public abstract class b_2 {
    public final Context context;
    public final PreferenceDataStore a;

    protected b_2(Context context, PreferenceDataStore dataStore) {
        this.context = context;
        this.a = dataStore;
    }

    /**
     * Runs a job of this component (onPerformJob) and answers its result: 0 success, 1 retry,
     * 2 failure. A component without jobs of its own has nothing to do and succeeds.
     */
    public int g(ci.f_2 jobInfo) {
        return 0;
    }
}

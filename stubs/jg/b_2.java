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
}

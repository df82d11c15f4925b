// Stand-in for Airship (com.urbanairship, not served): the in-app message settings component under
// the shortened name the code uses; `i` is the hook the app hands its own handler to.
package qh;

import android.content.Context;

import com.urbanairship.PreferenceDataStore;

public final class v_2 extends jg.b_2 {
    public Object i;

    public v_2(Context context, PreferenceDataStore dataStore) {
        super(context, dataStore);
    }
}

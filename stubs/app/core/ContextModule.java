// Stands in for the context module of a Google SDK's Dagger graph (obfuscated, not public API),
// under the name the merged class app.airship.util.PreferenceDao uses: it provides the context.
package app.core;

import android.content.Context;

public class ContextModule {
    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}

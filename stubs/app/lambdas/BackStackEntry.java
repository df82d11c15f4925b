// Stands in for the insides of AndroidX Navigation's runtime newer than the navigation 2.3.0 the app
// builds with (its callers reach private parts of NavController and NavigatorState): one entry of
// the back stack (NavBackStackEntry) with what it was made from: its destination, arguments, the
// lifecycle state of its host, the provider of its view model store, its id and its saved state.
package app.lambdas;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import java.util.UUID;

public final class BackStackEntry {
    public final Context context;
    public final Destination destination;
    public final Bundle arguments;
    public final Lifecycle.State hostLifecycleState;
    public final TrackEntitlementTask viewModelStoreProvider;
    public final String id;
    public final Bundle savedState;

    public BackStackEntry(Context context, Destination destination, Bundle arguments, Lifecycle.State hostLifecycleState,
            TrackEntitlementTask viewModelStoreProvider, String id, Bundle savedState) {
        this.context = context;
        this.destination = destination;
        this.arguments = arguments;
        this.hostLifecycleState = hostLifecycleState;
        this.viewModelStoreProvider = viewModelStoreProvider;
        this.id = id;
        this.savedState = savedState;
    }

    /** An entry of a navigator's own, with no host, a fresh id and no saved state. */
    public BackStackEntry(Destination destination, Bundle arguments) {
        this(null, destination, arguments, Lifecycle.State.CREATED, null, UUID.randomUUID().toString(), null);
    }
}

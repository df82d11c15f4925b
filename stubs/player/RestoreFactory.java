// Stand-in for ExoPlayer's Bundleable.Creator (com.google.android.exoplayer2), under the name the
// shared dispatcher (app/dispatch/Dispatcher) implements: restores an object from a Bundle.
package player;

import android.os.Bundle;

public interface RestoreFactory {
    Restorable fromBundle(Bundle bundle);
}

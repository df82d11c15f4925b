// Stand-in for Airship (com.urbanairship, not served): the main-thread check its view flows run before
// they register a listener, under the package and name the app's files use.
package va;

import android.os.Looper;

public final class KoinInjector {
    private KoinInjector() {
    }

    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().getName());
        }
    }
}

// Stand-in for ExoPlayer's Util.SDK_INT (com.google.android.exoplayer2.util), under the name the
// shared dispatcher (app/dispatch/Dispatcher) reads.
package util;

import android.os.Build;

public final class Platform {
    public static final int SDK_LEVEL = Build.VERSION.SDK_INT;

    private Platform() {
    }
}

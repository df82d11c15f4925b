// Stand-in for ExoPlayer's BundleableUtil (com.google.android.exoplayer2.util), under the name the
// shared dispatcher (app/dispatch/Dispatcher) uses.
package bundles;

import android.os.Bundle;

import com.google.common.collect.ImmutableList;

import java.util.List;

import player.RestoreFactory;

public final class FeatureFlags {
    private FeatureFlags() {
    }

    /** Each bundle of bundles restored by factory, in order. */
    public static ImmutableList fromBundleList(RestoreFactory factory, List bundles) {
        ImmutableList.Builder builder = ImmutableList.builder();
        for (Object bundle : bundles) {
            builder.add(factory.fromBundle((Bundle) bundle));
        }
        return builder.build();
    }
}

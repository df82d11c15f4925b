// Stands in for firebase-remoteconfig's FirebaseRemoteConfig (not served): one namespace's
// fetched, activated and default configs; activate makes the fetched config the active one.
package jf;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import java.util.concurrent.Executor;

import kf.CacheHolder;
import kf.CacheValue;
import kf.e_2;

public final class b_2 {
    public final ConfigFetchHandler e;
    public final ConfigGetParameterHandler f;
    private final CacheHolder fetched;
    private final CacheHolder activated;

    public b_2(Context context, FirebaseOptions options, String namespace, Executor executor) {
        this.fetched = CacheHolder.forFile(namespace + "_fetch");
        this.activated = CacheHolder.forFile(namespace + "_activate");
        this.e = new ConfigFetchHandler(context, options, namespace, fetched, executor);
        this.f = new ConfigGetParameterHandler(activated, CacheHolder.forFile(namespace + "_defaults"));
    }

    /** Activates the fetched config; true when there was a fetched config not yet active. */
    public Task<Boolean> a() {
        CacheValue fetchedConfig = e_2.b(fetched);
        if (fetchedConfig == null || fetchedConfig == e_2.b(activated)) {
            return Tasks.forResult(false);
        }
        activated.put(fetchedConfig);
        return Tasks.forResult(true);
    }
}

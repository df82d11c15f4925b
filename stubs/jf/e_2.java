// Stands in for firebase-remoteconfig's RemoteConfigComponent (not served): one
// FirebaseRemoteConfig per namespace of a FirebaseApp.
package jf;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class e_2 {
    private final Context context;
    private final FirebaseApp app;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, b_2> byNamespace = new HashMap<>();

    public e_2(Context context, FirebaseApp app) {
        this.context = context;
        this.app = app;
    }

    public synchronized b_2 a(String namespace) {
        b_2 remoteConfig = byNamespace.get(namespace);
        if (remoteConfig == null) {
            remoteConfig = new b_2(context, app.getOptions(), namespace, executor);
            byNamespace.put(namespace, remoteConfig);
        }
        return remoteConfig;
    }
}

// Stands in for firebase-remoteconfig's component registrar (not served): makes the Remote Config
// component available through FirebaseApp.get. The app's manifest names it in
// ComponentDiscoveryService's meta-data, as the library's own manifest would.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import java.util.Collections;
import java.util.List;

import jf.e_2;

public final class RemoteConfigRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        // The library's registrar also requires Firebase Installations and more; this one needs
        // only Context and FirebaseApp.
        return Collections.singletonList(
                Component.builder(e_2.class)
                        .add(Dependency.required(Context.class))
                        .add(Dependency.required(FirebaseApp.class))
                        .factory(container -> new e_2(container.get(Context.class), container.get(FirebaseApp.class)))
                        .build());
    }
}

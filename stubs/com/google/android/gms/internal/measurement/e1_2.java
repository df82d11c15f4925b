// Stands in for an internal class of Google's measurement SDK (play-services-measurement-sdk-api,
// obfuscated, not public API): the SDK's client that keeps the registered event listeners and
// hands calls to the bound measurement service, or queues them until one is bound.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class e1_2 {
    /** The log tag. */
    public final String a;
    /** The registered listeners, each as a pair of listener and its wrapper. */
    public final List e = new ArrayList();
    /** The bound measurement service; null until one is bound. */
    public Service h;
    /** Calls waiting for a service. */
    public final List<Runnable> pending = new ArrayList<>();

    public e1_2(String tag) {
        this.a = tag;
    }

    /** Runs the call on the bound service, or keeps it until a service is bound. */
    public final void b(r0_2 call) {
        if (h != null) {
            call.run();
        } else {
            synchronized (pending) {
                pending.add(call);
            }
        }
    }

    /** Binds a service and runs the calls that waited for it. */
    public final void bind(Service service) {
        this.h = service;
        List<Runnable> calls;
        synchronized (pending) {
            calls = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable call : calls) {
            call.run();
        }
    }

    /** The measurement service's remote interface, as far as the code calls it. */
    public interface Service {
        void registerOnMeasurementEventListener(a1_2 listener) throws RemoteException;
    }
}

// Stands in for the Play services measurement library's internal proxy of the install referrer
// service: the remote service reached through its binder.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

public final class z_2 implements b0_2 {
    private final IBinder remote;

    public z_2(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}

// Stands in for an internal class of Google's measurement SDK (play-services-measurement-sdk-api,
// obfuscated, not public API): a call to the measurement service picked by kind; kind 1
// registers an event listener's wrapper.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.util.Log;

public final class r0_2 implements Runnable {
    public final e1_2 client;
    public final Object value;
    public final int kind;

    public r0_2(e1_2 client, Object value, int kind) {
        this.client = client;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
            default:
                try {
                    client.h.registerOnMeasurementEventListener((a1_2) value);
                } catch (RemoteException e) {
                    Log.w(client.a, "Failed to register event listener", e);
                }
                break;
        }
    }
}

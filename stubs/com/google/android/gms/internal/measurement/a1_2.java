// Stands in for an internal class of Google's measurement SDK (play-services-measurement-sdk-api,
// obfuscated, not public API): the wrapper that carries an app's event listener to the
// measurement service and forwards the events it reports.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class a1_2 {
    public final AppMeasurementSdk.OnEventListener listener;

    public a1_2(AppMeasurementSdk.OnEventListener listener) {
        this.listener = listener;
    }

    /** Called by the service for each logged event. */
    public final void onEvent(String origin, String name, Bundle params, long timestampInMillis) {
        listener.onEvent(origin, name, params, timestampInMillis);
    }
}

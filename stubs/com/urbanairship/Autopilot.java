// Stand-in for Airship (com.urbanairship, not served): the app's hook that supplies the config
// options at take-off and is told when the SDK is ready (c = onAirshipReady).
package com.urbanairship;

import android.content.Context;

public abstract class Autopilot implements jg.d0_2 {
    public AirshipConfigOptions createAirshipConfigOptions(Context context) {
        return null;
    }

    @Override
    public void c(UAirship airship) {
    }
}

/*
 * Static pass-throughs to the platform RemoteInput for writing reply results into an intent and
 * reading them back. addResultsToIntent casts its argument to a RemoteInput array, so any other
 * type throws ClassCastException.
 */
package app.compat;

import android.app.RemoteInput;
import android.content.Intent;
import android.os.Bundle;

public abstract class RemoteInputCompat {
    public static void addResultsToIntent(Object remoteInputs, Intent intent, Bundle results) {
        RemoteInput.addResultsToIntent((RemoteInput[]) remoteInputs, intent, results);
    }

    public static Bundle getResultsFromIntent(Intent intent) {
        return RemoteInput.getResultsFromIntent(intent);
    }
}

/*
 * A BroadcastReceiver that dispatches on kind: kind 2 passes the target to
 * PlaybackController.connectMediaController, kind 3 hands the intent's "state" boolean to the
 * AirplaneModeChecker target, and any other kind ignores the broadcast.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.connectivity.AirplaneModeChecker;
import playback.PlaybackController;

/**
 * Broadcast receiver whose target is picked by kind; kind 2 belongs to the playback controller:
 * once the playback service reports a newly initialized player, the controller connects its media
 * controller to the service's session again; kind 3 keeps VampApp's airplane-mode flag current.
 */
public final class ReceiverCallback extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public ReceiverCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // target is cast only inside the matching branch, so a mismatched target fails when a
        // broadcast arrives, not when the receiver is built; a broadcast without "state" counts as
        // off.
        if (kind == 2) {
            PlaybackController.connectMediaController((PlaybackController) target);
        } else if (kind == 3) {
            // Kind 3 is VampApp's airplane-mode receiver: the broadcast's "state" extra is the new
            // setting.
            ((AirplaneModeChecker) target).setAirplaneModeOn(intent.getBooleanExtra("state", false));
        }
    }
}

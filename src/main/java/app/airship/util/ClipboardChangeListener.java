/*
 * Counts trips to the foreground in a ring buffer of timestamps kept on ClipboardComponent. When
 * the oldest entry in the buffer falls within the window, it copies the channel id to the
 * clipboard and resets the buffer.
 */
package app.airship.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Told each time the app comes to the foreground (kind 0: channel capture). When the clipboard
 * component is enabled and the app came to the foreground six times within 30 seconds, the channel
 * id is put on the clipboard so it can be pasted into a support request.
 */
public final class ClipboardChangeListener implements Runnable {
    private static final long WINDOW_MS = 30000;

    public final ClipboardComponent component;
    public final int kind;

    public ClipboardChangeListener(ClipboardComponent component, int kind) {
        this.component = component;
        this.kind = kind;
    }

    @Override
    public void run() {
        ClipboardComponent c = component;
        if (!c.enabled) {
            return;
        }
        long[] times = c.timestamps;
        // Stores this arrival in the current slot, then moves the index on, wrapping at the end of
        // the buffer.
        times[c.timestampIndex] = System.currentTimeMillis();
        c.timestampIndex = (c.timestampIndex + 1) % times.length;
        // After the move, the index points at the oldest arrival recorded. With six slots and
        // arrivals at 0, 5, 10, 15, 20 and 25 s, the oldest at 25 s is 0 s; 25 s is within 30 s,
        // so the copy happens.
        long oldest = times[c.timestampIndex];
        // A zero slot means the buffer has not filled since the last reset, so fewer arrivals than
        // its length have been seen.
        if (oldest == 0 || System.currentTimeMillis() - oldest > WINDOW_MS) {
            return;
        }
        String channelId = c.dataStore.getId();
        if (channelId == null) {
            return;
        }
        // The clipboard manager is looked up on first use and then kept on the component.
        if (c.clipboardManager == null) {
            c.clipboardManager = (ClipboardManager) c.context.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        c.clipboardManager.setPrimaryClip(ClipData.newPlainText("Channel ID", "ua:" + channelId));
        // A new zeroed buffer means the next copy needs a full set of fresh arrivals.
        c.timestamps = new long[times.length];
        c.timestampIndex = 0;
    }
}

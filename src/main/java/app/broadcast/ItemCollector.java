/*
 * Pairs a receiver with the filter it was registered with. Both are fixed, while the two flags
 * start false and are plain mutable fields.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * One registration of a receiver with its filter. scheduled marks it as matched during one
 * sendBroadcast pass; unregistered makes queued deliveries skip it.
 */
public final class ItemCollector {
    public final BroadcastReceiver receiver;
    public final IntentFilter filter;
    public boolean scheduled;
    public boolean unregistered;

    public ItemCollector(BroadcastReceiver receiver, IntentFilter filter) {
        this.receiver = receiver;
        this.filter = filter;
    }
}

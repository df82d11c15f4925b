/*
 * Drains a LocalBroadcastManager's pending broadcasts on the handler's looper. Every other kind or
 * message code goes to the plain Handler. Each pending entry carries the Intent, cast from b, and
 * the records it matched, cast from c.
 */
package android.support.v4.media.session;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.broadcast.ItemCollector;
import app.broadcast.LocalBroadcastManager;

import java.util.ArrayList;

/**
 * Handler whose messages are handled by kind; kind 3 belongs to a LocalBroadcastManager and, on
 * message 1, delivers its pending broadcasts to the receivers still registered.
 */
public final class p_2 extends Handler {
    public final Object a;
    public final int b;

    public p_2(Object owner, Looper looper, int kind) {
        super(looper);
        this.a = owner;
        this.b = kind;
    }

    @Override
    public final void handleMessage(Message message) {
        if (b != 3 || message.what != 1) {
            super.handleMessage(message);
            return;
        }
        LocalBroadcastManager manager = (LocalBroadcastManager) a;
        // Repeats until the queue is empty, so broadcasts queued while receivers run are delivered
        // within this same message.
        while (true) {
            r2.ClickListener[] broadcasts;
            // The queue is copied and cleared under the receivers lock and delivered outside it,
            // so the lock is not held while receivers run.
            synchronized (manager.receivers) {
                ArrayList pending = manager.pendingBroadcasts;
                if (pending.isEmpty()) {
                    return;
                }
                broadcasts = (r2.ClickListener[]) pending.toArray(new r2.ClickListener[0]);
                pending.clear();
            }
            for (r2.ClickListener broadcast : broadcasts) {
                ArrayList items = (ArrayList) broadcast.c;
                for (int i = 0; i < items.size(); i++) {
                    ItemCollector item = (ItemCollector) items.get(i);
                    // The flag is read at delivery time, so a receiver unregistered after the
                    // broadcast was queued gets nothing.
                    if (!item.unregistered) {
                        item.receiver.onReceive(manager.context, (android.content.Intent) broadcast.b);
                    }
                }
            }
        }
    }
}

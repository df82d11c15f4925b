/*
 * Delivers intents inside the app by matching them against registered receivers' IntentFilters and
 * queueing each match set for a handler on the main looper. registerReceiver stores each
 * receiver-filter record in two indexes: one by receiver and one by every action the filter lists.
 * sendBroadcast looks up the intent's action, runs IntentFilter.match on each record found, and
 * appends one pending entry holding the intent and its matches. unregisterReceiver removes a
 * receiver from both indexes. All three methods lock on the receivers map, and pendingBroadcasts
 * is only appended under that same lock.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.media.session.p_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

import r2.ClickListener;

public final class LocalBroadcastManager {
    /**
     * Shared instance, created lazily by getInstance while holding lock.
     */
    public static LocalBroadcastManager instance;
    public static final Object lock = new Object();
    public final Context context;
    /**
     * Receiver to the list of its ItemCollector records, one record per registerReceiver call;
     * unregisterReceiver uses this to find them.
     */
    public final HashMap receivers = new HashMap();
    /**
     * Action string to every record whose filter lists that action; sendBroadcast searches only
     * this map.
     */
    public final HashMap actionFilters = new HashMap();
    /**
     * Pending entries, each holding one broadcast's intent and its matched records, awaiting the
     * handler.
     */
    public final ArrayList pendingBroadcasts = new ArrayList();
    public final p_2 handler;

    public LocalBroadcastManager(Context context) {
        this.context = context;
        handler = new p_2(this, context.getMainLooper(), 3);
    }

    public static LocalBroadcastManager getInstance(Context context) {
        synchronized (lock) {
            // Keeps the application context, so the singleton holds the app-wide context rather
            // than whatever context the first caller passed.
            if (instance == null) instance = new LocalBroadcastManager(context.getApplicationContext());
            return instance;
        }
    }

    public final void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (receivers) {
            // A new record is made on every call, so registering the same receiver twice leaves
            // two records that can both match one broadcast.
            ItemCollector item = new ItemCollector(receiver, filter);

            ArrayList list = (ArrayList) receivers.get(receiver);
            if (list == null) {
                list = new ArrayList(1);
                receivers.put(receiver, list);
            }
            list.add(item);

            // A filter with no actions is stored only under receivers and is never found by
            // sendBroadcast.
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList itemList = (ArrayList) actionFilters.get(action);
                if (itemList == null) {
                    itemList = new ArrayList(1);
                    actionFilters.put(action, itemList);
                }
                itemList.add(item);
            }
        }
    }

    public final void sendBroadcast(Intent intent) {
        synchronized (receivers) {
            String action = intent.getAction();
            // The MIME type comes from the intent's explicit type, or otherwise is resolved
            // through the content resolver; match compares it with the filter's types.
            String type = intent.resolveTypeIfNeeded(context.getContentResolver());
            Uri data = intent.getData();
            String scheme = intent.getScheme();
            Set categories = intent.getCategories();

            // 8 is Intent.FLAG_DEBUG_LOG_RESOLUTION; debug only gates toString calls and does not
            // change which records match.
            boolean debug = (intent.getFlags() & 8) != 0;
            if (debug) intent.toString();

            // An action with no registered records yields no pending entry and no handler message.
            ArrayList list = (ArrayList) actionFilters.get(intent.getAction());
            if (list != null) {
                if (debug) list.toString();

                ArrayList filtered = null;

                for (int i = 0; i < list.size(); i++) {
                    ItemCollector item = (ItemCollector) list.get(i);
                    if (debug) Objects.toString(item.filter);
                    // Skips a record already taken in this pass. For example, a filter that lists
                    // the same action twice puts its record in this list twice; the first copy
                    // matches and sets scheduled, the second is skipped, so the receiver is queued
                    // once.
                    if (item.scheduled) continue;

                    // IntentFilter.match returns a negative code on mismatch and a non-negative
                    // match value on success; the last argument is the log tag.
                    int match = item.filter.match(action, type, scheme, data, categories, "LocalBroadcastManager");
                    if (match >= 0) {
                        if (debug) Integer.toHexString(match);
                        if (filtered == null) filtered = new ArrayList();
                        filtered.add(item);
                        item.scheduled = true;
                    }
                }

                // Clears the flags again so the next broadcast can select these records.
                if (filtered != null) {
                    for (int j = 0; j < filtered.size(); j++) {
                        ((ItemCollector) filtered.get(j)).scheduled = false;
                    }
                    pendingBroadcasts.add(new ClickListener(2, intent, filtered));
                    // Only posts message 1 when none is waiting. For example, three broadcasts
                    // sent before the main looper runs add three pending entries but post just one
                    // message.
                    if (!handler.hasMessages(1)) {
                        handler.sendEmptyMessage(1);
                    }
                }
            }
        }
    }

    public final void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (receivers) {
            // An unknown receiver yields null, so the call does nothing.
            ArrayList list = (ArrayList) receivers.remove(receiver);
            if (list == null) return;

            for (int i = list.size() - 1; i >= 0; i--) {
                ItemCollector item = (ItemCollector) list.get(i);
                // Pending entries hold these same record objects, so the flag is visible on
                // records already queued by sendBroadcast.
                item.unregistered = true;

                for (int j = 0; j < item.filter.countActions(); j++) {
                    String action = item.filter.getAction(j);
                    ArrayList itemList = (ArrayList) actionFilters.get(action);
                    if (itemList != null) {
                        // Walks backwards so remove(k) does not shift entries that have not been
                        // visited yet.
                        for (int k = itemList.size() - 1; k >= 0; k--) {
                            ItemCollector item2 = (ItemCollector) itemList.get(k);
                            // Matches by receiver identity. This removes the records of all of
                            // this receiver's filters at once, so later passes for its other
                            // records find them gone.
                            if (item2.receiver == receiver) {
                                item2.unregistered = true;
                                itemList.remove(k);
                            }
                        }
                        // Drops empty lists, so actionFilters holds only actions that still have
                        // records.
                        if (itemList.size() <= 0) {
                            actionFilters.remove(action);
                        }
                    }
                }
            }
        }
    }
}

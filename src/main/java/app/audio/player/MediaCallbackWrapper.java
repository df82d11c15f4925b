/*
 * Turns media controller callbacks and binder death into messages posted to a handler that runs on
 * a caller-supplied looper. A playback state change becomes message 2, with the state as its
 * payload. Both binderDied and sendDisconnect post message 8 with no payload. Messages are posted
 * only while a handler is installed through setHandler. Before that call, or after
 * setHandler(null), postMessage does nothing.
 */
package app.audio.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.media.session.f_2;
import android.support.v4.media.session.g_2;
import android.support.v4.media.session.j_2;

import app.actions.ConsentCallback;

import kotlin.jvm.functions.Function1;

public final class MediaCallbackWrapper extends MediaControllerCompat.Callback implements IBinder.DeathRecipient {
    public g_2 handler;
    public final Function1 listener;
    public j_2 controller;

    public final f_2 stub = new f_2(this);

    public MediaCallbackWrapper(ConsentCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackStateCompat state) {
        postMessage(2, state, null);
    }

    public final void sendDisconnect() {
        postMessage(8, null, null);
    }

    public final void postMessage(int what, Object obj, Bundle bundle) {
        {
            Handler messageHandler = this.handler;
            if (messageHandler != null) {
                // The optional bundle is attached as the message data before the message is sent
                // to its handler.
                Message message = messageHandler.obtainMessage(what, obj);
                message.setData(bundle);
                message.sendToTarget();
            }
        }
    }

    @Override // android.os.IBinder.DeathRecipient
    public final void binderDied() {
        sendDisconnect();
    }

    /**
     * A non-null Handler only lends its looper: a new internal handler is created on that looper
     * and its a flag is set to true. Null clears the flag, removes every pending message and
     * callback, and drops the handler; if no handler was set, null changes nothing.
     */
    public final void setHandler(Handler handler) {
        {
            if (handler == null) {
                g_2 current = this.handler;
                if (current != null) {
                    current.a = false;
                    current.removeCallbacksAndMessages(null);
                    this.handler = null;
                }
            } else {
                g_2 created = new g_2(this, handler.getLooper());
                this.handler = created;
                created.a = true;
            }
        }
    }
}

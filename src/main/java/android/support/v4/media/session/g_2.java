/*
 * Hands playback state to a callback wrapper's listener on the looper given at construction, gated
 * by the a flag.
 */
package android.support.v4.media.session;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.audio.player.MediaCallbackWrapper;

/**
 * Handler of a controller callback wrapper: while registered (a), a playback state message (2) is
 * handed to the wrapper's listener on this handler's looper.
 */
public final class g_2 extends Handler {
    public final MediaCallbackWrapper b;
    /**
     * Starts false, so messages are dropped until a is set.
     */
    public boolean a;

    public g_2(MediaCallbackWrapper wrapper, Looper looper) {
        super(looper);
        this.b = wrapper;
    }

    @Override
    public final void handleMessage(Message message) {
        // Any other code, or any message while a is false, is dropped without calling super;
        // message.obj reaches the listener as it is.
        if (a && message.what == 2) {
            b.listener.invoke(message.obj);
        }
    }
}

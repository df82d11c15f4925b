/*
 * Holds only the callback wrapper, fixed at construction, so the binder end can reach it later.
 */
package android.support.v4.media.session;

import app.audio.player.MediaCallbackWrapper;

/**
 * Binder-side end of a controller callback: the callback wrapper it reports to.
 */
public final class f_2 {
    public final MediaCallbackWrapper a;

    public f_2(MediaCallbackWrapper wrapper) {
        this.a = wrapper;
    }
}

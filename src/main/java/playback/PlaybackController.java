/*
 * Connects a client to PlaybackService and relays its media session state to a PlaybackListener.
 * bind stores the context and listener, binds through a ReferrerServiceConnection and listens for
 * the local "initialized" broadcast; unbind undoes both and drops the listener.
 * connectMediaController then builds a MediaControllerCompat from the service's session token,
 * reports the current state at once and registers for later changes. Each step reads the shared
 * context, playbackService and mediaController fields, so it does nothing or returns null until
 * those are set.
 */
package playback;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import broadcast.ReceiverCallback;

import app.actions.ConsentCallback;

import ch.nzz.vamp.audio.PlaybackService;

import app.broadcast.LocalBroadcastManager;

import java.util.concurrent.ConcurrentHashMap;


import app.audio.player.MediaCallbackWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackController {
    /**
     * Not assigned in this class; getPlaybackState and connectMediaController both need it
     * non-null.
     */
    public PlaybackService playbackService;
    public PlaybackListener listener;
    public MediaControllerCompat mediaController;
    public MediaCallbackWrapper mediaCallback;
    public Context context;
    public ReferrerServiceConnection serviceConnection;
    public final ReceiverCallback receiver = new ReceiverCallback(this, 2);

    /**
     * Turns milliseconds into m:ss with minutes never wrapped into hours: 125000 gives 2:05,
     * 3600000 gives 60:00, and null gives 0:00.
     */
    public static String formatTime(Integer integer) {
        if (integer != null) {
            int mins = integer / (1000 * 60);
            int secs = (integer / 1000) % 60;
            return mins + ":" + (secs < 10 ? "0" + secs : secs);
        } else {
            return "0:00";
        }
    }

    public final void unbind() {
        // Cleared first so later state pushes through this controller find no listener.
        this.listener = null;
        Context context = this.context;
        // A null context means bind never ran or unbind already did, so a repeated call only
        // clears fields.
        if (context != null) {
            ReferrerServiceConnection playbackServiceConnection = this.serviceConnection;
            if (playbackServiceConnection != null) {
                context.unbindService(playbackServiceConnection);
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this.receiver);
            } else {
                // Reached only if context was set without bind; this call throws
                // UninitializedPropertyAccessException, so the throw after it never runs.
                Intrinsics.throwUninitializedPropertyAccessException("serviceConnection");
                throw null;
            }
        }
        this.context = null;
    }

    public final PlaybackStateCompat getPlaybackState() {
        MediaSessionCompat.Token mediaSessionToken;
        PlaybackService playbackService = this.playbackService;
        if (playbackService != null) {
            MediaSessionCompat mediaControllerWrapper = playbackService.getMediaSession();
            if (mediaControllerWrapper != null) {
                mediaSessionToken = mediaControllerWrapper.getSessionToken();
            } else {
                mediaSessionToken = null;
            }
            // The token only gates the result; the state itself comes from mediaController, which
            // connectMediaController builds.
            if (mediaSessionToken != null) {
                MediaControllerCompat controllerWrapper = this.mediaController;
                if (controllerWrapper != null) {
                    return controllerWrapper.getPlaybackState();
                }
            }
        }
        return null;
    }

    public final void bind(Context o, PlaybackListener playbackListener) {
        this.context = o;
        this.listener = playbackListener;
        Context context = o;

        this.serviceConnection = new ReferrerServiceConnection(this, playbackListener);
        Intent intent = new Intent(context, (Class<?>) PlaybackService.class);
        ReferrerServiceConnection playbackServiceConnection = this.serviceConnection;
        if (playbackServiceConnection != null) {
            // With flags 0 the bind does not create the service; the connection comes up only once
            // the service is running.
            context.bindService(intent, playbackServiceConnection, 0);
            LocalBroadcastManager instance = LocalBroadcastManager.getInstance(o);
            // The receiver hears the local "initialized" broadcast until unbind removes it.
            IntentFilter intentFilter = new IntentFilter("initialized");
            instance.registerReceiver(this.receiver, intentFilter);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("serviceConnection");
        throw null;
    }

    public static final void connectMediaController(PlaybackController playbackController) {
        MediaSessionCompat controllerWrapper;
        Context context = playbackController.context;
        if (context != null) {
            PlaybackService playbackService = playbackController.playbackService;
            // A missing context, service, session or token leaves every field unchanged, so
            // nothing is connected.
            if (playbackService != null && (controllerWrapper = playbackService.getMediaSession()) != null) {
                MediaSessionCompat.Token token = controllerWrapper.getSessionToken();
                if (token != null) {
                    Context context1 = context;
                    playbackController.mediaController = new MediaControllerCompat(context1, token);
                    PlaybackListener listener = playbackController.listener;
                    if (listener != null) {
                        // The listener starts with the current state instead of waiting for the
                        // first change.
                        listener.onPlaybackStateChanged(playbackController.getPlaybackState());
                    }
                    MediaCallbackWrapper callbackWrapper = new MediaCallbackWrapper(new ConsentCallback(playbackController, 2));

                    MediaControllerCompat mediaController = playbackController.mediaController;
                    if (mediaController != null) {
                        // new Handler() takes the calling thread's Looper, so this must run on a
                        // thread that has one; the wrapper and the registration share this
                        // handler.
                        Handler handler = new Handler();
                        callbackWrapper.setHandler(handler);
                        mediaController.registerCallback(callbackWrapper, handler);
                    }
                    playbackController.mediaCallback = callbackWrapper;
                }
            }
        }
    }
}

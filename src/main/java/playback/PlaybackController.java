package playback;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.media.session.i_2;
import android.support.v4.media.session.s;
import android.util.Log;

import broadcast.ReceiverCallback;

import app.actions.ConsentCallback;

import ch.nzz.vamp.audio.PlaybackService;

import app.broadcast.b_2;

import java.util.concurrent.ConcurrentHashMap;

import media.MediaControllerWrapper;

import app.audio.player.MediaCallbackWrapper;

import va.h_2;

public final class PlaybackController {
    public PlaybackService playbackService;
    public PlaybackListener listener;
    public MediaControllerWrapper mediaController;
    public MediaCallbackWrapper mediaCallback;
    public Context context;
    public PlaybackServiceConnection serviceConnection;
    public final ReceiverCallback receiver = new ReceiverCallback(this, 2);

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
        this.listener = null;
        Context context = this.context;
        if (context != null) {
            PlaybackServiceConnection playbackServiceConnection = this.serviceConnection;
            if (playbackServiceConnection != null) {
                context.unbindService(playbackServiceConnection);
                b_2.a(context).d(this.receiver);
            } else {
                h_2.A0("serviceConnection");
                throw null;
            }
        }
        this.context = null;
    }

    public final PlaybackStateCompat getPlaybackState() {
        MediaSessionCompat$Token mediaSessionToken;
        PlaybackService playbackService = this.playbackService;
        if (playbackService != null) {
            MediaControllerWrapper mediaControllerWrapper = playbackService.mediaSession;
            if (mediaControllerWrapper != null) {
                s s = (s) mediaControllerWrapper.impl;
                mediaSessionToken = s.c();
            } else {
                mediaSessionToken = null;
            }
            if (mediaSessionToken != null) {
                MediaControllerWrapper controllerWrapper = this.mediaController;
                if (controllerWrapper != null) {
                    return ((i_2) controllerWrapper.impl).a();
                }
            }
        }
        return null;
    }

    public final void bind(Context o, PlaybackListener playbackListener) {
        this.context = o;
        this.listener = playbackListener;
        Context context = o;

        this.serviceConnection = new PlaybackServiceConnection(this, playbackListener);
        Intent intent = new Intent(context, (Class<?>) PlaybackService.class);
        PlaybackServiceConnection playbackServiceConnection = this.serviceConnection;
        if (playbackServiceConnection != null) {
            context.bindService(intent, playbackServiceConnection, 0);
            b_2 instance = b_2.a(o);
            IntentFilter intentFilter = new IntentFilter("initialized");
            instance.b(this.receiver, intentFilter);
            return;
        }
        h_2.A0("serviceConnection");
        throw null;
    }

    public static final void connectMediaController(PlaybackController playbackController) {
        MediaControllerWrapper controllerWrapper;
        Context context = playbackController.context;
        if (context != null) {
            PlaybackService playbackService = playbackController.playbackService;
            if (playbackService != null && (controllerWrapper = playbackService.mediaSession) != null) {
                MediaSessionCompat$Token token = ((s) controllerWrapper.impl).c();
                if (token != null) {
                    Context context1 = context;
                    playbackController.mediaController = new MediaControllerWrapper(context1, token);
                    PlaybackListener listener = playbackController.listener;
                    if (listener != null) {
                        listener.onPlaybackStateChanged(playbackController.getPlaybackState());
                    }
                    MediaCallbackWrapper callbackWrapper = new MediaCallbackWrapper(new ConsentCallback(playbackController, 2));

                    MediaControllerWrapper mediaController = playbackController.mediaController;
                    if (mediaController != null) {
                        if (((ConcurrentHashMap) mediaController.callbacks).putIfAbsent(callbackWrapper, Boolean.TRUE) != null) {
                            Log.w("MediaControllerCompat", "the callback has already been registered");
                        } else {
                            Handler handler = new Handler();
                            callbackWrapper.setHandler(handler);
                            ((i_2) mediaController.impl).y(callbackWrapper, handler);
                        }
                    }
                    playbackController.mediaCallback = callbackWrapper;
                }
            }
        }
    }
}

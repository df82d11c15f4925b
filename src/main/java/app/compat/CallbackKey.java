/*
 * Static helpers, each wrapping one platform call. They build a codec performance point, create a
 * media session tagged demoPlaybackMediaSession, and adjust notification action builders,
 * notification builders and channels. They also attach a WebView render-process client, save
 * styleable attribute data for a ViewPager2, and turn on TLS session tickets for an SSL socket.
 */
package app.compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaCodecInfo;
import android.media.session.MediaSession;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.viewpager2.widget.ViewPager2;

import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

public abstract class CallbackKey {
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static MediaSession createMediaSession(Context context) {
        // The null third argument leaves out the optional session info bundle.
        MediaSession mediaSession = new MediaSession(context, "demoPlaybackMediaSession", null);
        return mediaSession;
    }

    public static void noOp() {
    }

    public static void setContextualAction(Notification.Action.Builder builder, boolean z) {
        builder.setContextual(z);
    }

    public static void clearBubbleMetadata(Notification.Builder builder) {
        builder.setBubbleMetadata(null);
    }

    public static void setSystemGeneratedContextualActions(Notification.Builder builder, boolean z) {
        builder.setAllowSystemGeneratedContextualActions(z);
    }

    public static void isBubblingAllowed(NotificationChannel notificationChannel) {
        notificationChannel.canBubble();
    }

    public static void setRenderProcessClient(WebView webView, Executor executor) {
        // A null client clears any render-process client previously set on the WebView.
        webView.setWebViewRenderProcessClient(executor, null);
    }

    public static void saveStyleableAttributes(ViewPager2 viewPager2, Context context, int[] attrs, AttributeSet set, TypedArray typedArray) {
        // The two trailing zeros pass no default style attribute and no default style resource.
        viewPager2.saveAttributeDataForStyleable(context, attrs, set, typedArray, 0, 0);
    }

    public static void enableSessionTickets(SSLSocket sSLSocket) {
        SSLSockets.setUseSessionTickets(sSLSocket, true);
    }
}

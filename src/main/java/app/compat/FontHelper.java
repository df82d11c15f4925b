/*
 * Static wrappers over Android framework calls. The weight methods derive an upright Typeface from
 * a base font at a fixed weight from 100 to 700. The other methods build a remote media user info,
 * a tracing config builder or a TypefaceSpan, or set a notification action's semantic action.
 */
package app.compat;

import android.app.Notification;
import android.graphics.Typeface;
import android.media.session.MediaSessionManager;
import android.text.style.TypefaceSpan;
import android.webkit.TracingConfig;

public abstract class FontHelper {
    /**
     * Typeface.create with a numeric weight requires API 28, and false keeps the result
     * non-italic.
     */
    public static Typeface weight100(Typeface typeface) {
        return Typeface.create(typeface, 100, false);
    }

    public static Typeface weight200(Typeface typeface) {
        return Typeface.create(typeface, 200, false);
    }

    public static Typeface weight300(Typeface typeface) {
        return Typeface.create(typeface, 300, false);
    }

    public static Typeface weight400(Typeface typeface) {
        return Typeface.create(typeface, 400, false);
    }

    public static Typeface weight500(Typeface typeface) {
        return Typeface.create(typeface, 500, false);
    }

    public static Typeface weight600(Typeface typeface) {
        return Typeface.create(typeface, 600, false);
    }

    public static Typeface weight700(Typeface typeface) {
        return Typeface.create(typeface, 700, false);
    }

    public static void createRemoteUserInfo(String packageName, int pid, int uid) {
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public static void createTracingConfigBuilder() {
        new TracingConfig.Builder();
    }

    public static TypefaceSpan createTypefaceSpan(Typeface typeface) {
        return new TypefaceSpan(typeface);
    }

    public static void setSemanticAction(Notification.Action.Builder builder, int semanticAction) {
        builder.setSemanticAction(semanticAction);
    }
}

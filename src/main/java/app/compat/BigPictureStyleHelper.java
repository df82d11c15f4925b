/*
 * Static wrappers that set the large icon and the summary text on a platform
 * Notification.BigPictureStyle, passing each argument straight through.
 */
package app.compat;

import android.app.Notification;
import android.graphics.Bitmap;

public abstract class BigPictureStyleHelper {
    public static void setBigLargeIcon(Notification.BigPictureStyle style, Bitmap bitmap) {
        style.bigLargeIcon(bitmap);
    }

    public static void setSummary(Notification.BigPictureStyle style, CharSequence summary) {
        style.setSummaryText(summary);
    }
}

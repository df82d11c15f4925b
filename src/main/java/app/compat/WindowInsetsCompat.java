/*
 * Static pass-throughs to WindowInsetsController, WindowInsets.Builder and NotificationChannel
 * calls. The NotificationChannel getters discard their results.
 */
package app.compat;

import android.app.NotificationChannel;
import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public abstract class WindowInsetsCompat {
    public static void setTransientBarsBehavior(WindowInsetsController windowInsetsController) {
        // Behavior 2 is the platform's show-transient-bars-by-swipe mode: hidden bars reappear
        // temporarily when the user swipes.
        windowInsetsController.setSystemBarsBehavior(2);
    }

    public static void hideSystemBars(WindowInsetsController windowInsetsController) {
        // Type mask 7 combines status bars, navigation bars and the caption bar.
        windowInsetsController.hide(7);
    }

    public static void getParentChannelId(NotificationChannel notificationChannel) {
        notificationChannel.getParentChannelId();
    }

    public static void setInsetsOf(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static void setLightNavigationBars(WindowInsetsController controller) {
        // The second argument is a mask, so only the light-navigation-bars bit 16 changes;
        // appearance 16 sets it and appearance 0 clears it.
        controller.setSystemBarsAppearance(16, 16);
    }

    public static void getConversationId(NotificationChannel notificationChannel) {
        notificationChannel.getConversationId();
    }

    public static void clearLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 16);
    }

    public static void isImportantConversation(NotificationChannel notificationChannel) {
        notificationChannel.isImportantConversation();
    }

    public static void setLightStatusBars(WindowInsetsController controller) {
        // Bit 8 is the light status bars appearance, set here and cleared by clearLightStatusBars
        // under the same mask.
        controller.setSystemBarsAppearance(8, 8);
    }

    public static void clearLightStatusBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 8);
    }

    public static void showSystemBars(WindowInsetsController controller) {
        controller.show(7);
    }
}

/*
 * Starts the activity that shows an in-app message, chosen by displayType. Types 0 and 1 start the
 * app's own full-screen and modal activities. Types 2 and 3, set by the Tracker and ModalContent
 * constructors, start the library's FullScreenActivity and ModalActivity. Every start passes the
 * display handler, the message and the assets field under the same extra keys, and the superclass
 * receives the media of the message's display content.
 */
package app.inappmessage.display;

import android.content.Context;
import android.content.Intent;

import ch.nzz.vamp.inappautomation.InAppAutomationFullScreenActivity;
import ch.nzz.vamp.inappautomation.InAppAutomationModalActivity;

import com.urbanairship.iam.fullscreen.FullScreenActivity;
import com.urbanairship.iam.modal.ModalActivity;

import fullscreen.Tracker;

import inappmessage.ActivityProvider;
import inappmessage.DisplayAdapter;
import inappmessage.DisplayHandler;
import inappmessage.WebViewBridge;

import modal.ModalContent;

import kotlin.jvm.internal.Intrinsics;

public final class InAppMessageActivityDisplay extends DisplayAdapter {
    /**
     * 0 is the app's full-screen activity, 1 the app's modal one, 2 the library's full-screen one,
     * and any other value the library's modal one.
     */
    public final int displayType;

    public InAppMessageActivityDisplay(WebViewBridge webViewBridge, int displayType) {
        // The display content is cast to ModalContent only for type 1 and to Tracker for every
        // other type, so a mismatched content type fails with ClassCastException before the
        // superclass is constructed.
        super(webViewBridge, displayType != 1
                ? ((Tracker) checkedProvider(webViewBridge)).media
                : ((ModalContent) checkedProvider(webViewBridge)).media);
        this.displayType = displayType;
    }

    public InAppMessageActivityDisplay(WebViewBridge webViewBridge, Tracker tracker) {
        super(webViewBridge, tracker.media);
        this.displayType = 2;
    }

    public InAppMessageActivityDisplay(WebViewBridge webViewBridge, ModalContent modalContent) {
        super(webViewBridge, modalContent.media);
        this.displayType = 3;
    }

    // Display content of the message, which must be present.
    private static ActivityProvider checkedProvider(WebViewBridge webViewBridge) {
        // A null message or null display content throws NullPointerException here.
        Intrinsics.checkNotNullParameter(webViewBridge, "message");
        ActivityProvider provider = webViewBridge.getDisplayContent();
        Intrinsics.checkNotNull(provider);
        return provider;
    }

    @Override
    public final void display(Context context, DisplayHandler displayHandler) {
        int i = this.displayType;
        WebViewBridge webViewBridge = this.message;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "context");
                // FLAG_ACTIVITY_NEW_TASK, which startActivity needs when the context may not be an
                // activity.
                Intent putExtra = new Intent(context, InAppAutomationFullScreenActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("display_handler", displayHandler).putExtra("in_app_message", webViewBridge).putExtra("assets", assets);
                Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(context, InAppAut\u2026ty.IN_APP_ASSETS, assets)");
                context.startActivity(putExtra);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(context, "context");
                Intent putExtra2 = new Intent(context, InAppAutomationModalActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("display_handler", displayHandler).putExtra("in_app_message", webViewBridge).putExtra("assets", assets);
                Intrinsics.checkNotNullExpressionValue(putExtra2, "Intent(context, InAppAut\u2026ty.IN_APP_ASSETS, assets)");
                context.startActivity(putExtra2);
                return;
            case 2:
                // Uses the same extra keys as the app's own activities, so both families of
                // activity read identical extras.
                context.startActivity(new Intent(context, FullScreenActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("display_handler", displayHandler).putExtra("in_app_message", webViewBridge).putExtra("assets", assets));
                return;
            default:
                context.startActivity(new Intent(context, ModalActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("display_handler", displayHandler).putExtra("in_app_message", webViewBridge).putExtra("assets", assets));
                return;
        }
    }
}

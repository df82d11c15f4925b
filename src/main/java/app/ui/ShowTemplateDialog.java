/*
 * Shows a composer show-template event as a dialog fragment. The constructor takes the message id
 * and template URL from the request and sets the dismiss listener as the fragment factory. display
 * either runs the show action at once or, for a positive time delay, posts it to a main-thread
 * Handler after that many seconds. Before posting, it registers a lifecycle observer on the
 * activity with the same handler.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.j1_2;
import androidx.lifecycle.j_2;

import bridge.ProgressRunnable;

import events.ComposerEvent;

import io.piano.android.composer.model.DelayBy;
import io.piano.android.composer.model.events.ShowTemplate;
import io.piano.android.composer.showtemplate.ShowTemplateController$processDelay$1$1;

import kotlin.jvm.functions.Function0;

import app.profile.PianoJsBridge;

import request.TemplateRequest;

import kotlin.jvm.internal.Intrinsics;

public final class ShowTemplateDialog extends ProgressRunnable {
    public final j_2 dismissListener;
    public final String fragmentTag;
    public final String messageId;
    public final String url;

    public ShowTemplateDialog(TemplateRequest displayInfo, PianoJsBridge context) {
        super((ComposerEvent) displayInfo.eventData, context);
        this.messageId = displayInfo.eventParams.messageId;
        String str = ((ShowTemplate) displayInfo.eventData).g;
        // A missing URL falls back to "about:blank", so url is never null.
        this.url = str == null ? "about:blank" : str;
        this.fragmentTag = "ShowTemplateDialogFragment";
        this.dismissListener = new j_2(this, 19);
        // The listener is the factory of the dialog a modal template is shown in.
        this.fragmentFactory = this.dismissListener;
    }

    /** The tag the template's dialog fragment is shown under. */
    @Override
    public final String getTag() {
        return this.fragmentTag;
    }

    @Override
    public final void display(FragmentActivity activity, Function0 function0) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        j1_2 showAction = new j1_2(5, activity, function0);
        Object templateEvent = this.event;
        DelayBy delayBy = ((ShowTemplate) templateEvent).e;
        boolean delayed = true;
        // A delay applies only when its type is TIME and its seconds are above zero; any other
        // type, or 0, shows at once.
        int delaySeconds = delayBy.b;
        if (delayBy.a != DelayBy.DelayType.TIME || delaySeconds <= 0) {
            delayed = false;
        }
        // A time delay postpones showing until the delay passes on the main thread
        if (delayed) {
            Handler handler = new Handler(Looper.getMainLooper());
            // The observer receives the same handler that holds the pending post.
            activity.getLifecycle().addObserver(new ShowTemplateController$processDelay$1$1(handler));
            // The multiplication runs in long because of 1000L, so a delay of 5 becomes 5000 ms.
            handler.postDelayed(new FunctionRunnable(showAction, 0), delaySeconds * 1000L);
            return;
        }
        showAction.invoke();
    }
}

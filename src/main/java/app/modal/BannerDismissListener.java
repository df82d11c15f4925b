/*
 * Handles a banner's dismissal. It reports a dismiss event stamped with the layout model's timer
 * and tells the model's listener, passing the layout data. Then it cancels the model's coroutine
 * scope and clears the shared empty view model store.
 */
package app.modal;

import com.urbanairship.android.layout.reporting.m_2;
import com.urbanairship.android.layout.ui.ThomasBannerView;

import events.DismissEvent;
import kotlin.jvm.internal.Intrinsics;

public final class BannerDismissListener implements BannerListener {
    public final ActivityProvider layoutModel;
    public final ThomasBannerView banner;

    public BannerDismissListener(ActivityProvider layoutModel, ThomasBannerView banner) {
        this.layoutModel = layoutModel;
        this.banner = banner;
    }

    public final void dismiss() {
        m_2 reportData = m_2.d;
        DismissEvent event = new DismissEvent(layoutModel.timer.getTime());
        layoutModel.reporter.report(event, reportData);
        layoutModel.listener.onDismissed(layoutModel.layoutData);
        // The scope is cancelled only after the event is reported and the listener is told, so
        // both run first.
        kotlinx.coroutines.CoroutineScopeKt.cancel(layoutModel.scope, null);
        EmptyViewModelStore.INSTANCE.clear();
    }
}

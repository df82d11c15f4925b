package app.onboarding;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r0_2;

import ch.nzz.vamp.data.model.Notification;
import ch.nzz.vamp.objects.Status;

import com.google.android.gms.internal.measurement.i_2;

import collections.CollectionsKt;

import common.Lazy;

import dispatch.CoroutineScope;
import dispatch.Dispatchers;

import intrinsics.Intrinsics;

import log.AppLog;

import app.login.ProviderLambda;

import viewmodel.FeatureFlags;

import java.util.List;

import app.profile.ProfileManager;
import app.tracking.TrackingManager;
import app.coroutine.CoroutineDispatchers;
import app.di.OnboardingUseCase;
import app.profile.BuildersKt;

/**
 * Exposes status, regions and notifications as observable values, each a read-only alias of its
 * mutable holder.
 */
public final class NotificationSettingsViewModel extends ViewModel {
    public final OnboardingUseCase notificationManager;
    public final ProfileManager profileManager;
    public final TrackingManager trackingManager;
    public final CoroutineDispatchers coroutineDispatchers;
    public final r0_2 mutableStatus;
    public final r0_2 status;
    public final r0_2 mutableRegions;
    public final r0_2 regions;
    public final r0_2 mutableNotifications;
    public final r0_2 notifications;
    public final Lazy profileFlow;
    public final r0_2 events;

    public NotificationSettingsViewModel(OnboardingUseCase onboardingUseCase, ProfileManager profileManager, TrackingManager trackingManager, CoroutineDispatchers coroutineDispatchers) {
        Intrinsics.checkNotNullParameter(onboardingUseCase, "notificationManager");
        Intrinsics.checkNotNullParameter(profileManager, "profileManager");
        Intrinsics.checkNotNullParameter(trackingManager, "trackingManager");
        Intrinsics.checkNotNullParameter(coroutineDispatchers, "coroutineDispatchers");
        this.notificationManager = onboardingUseCase;
        this.profileManager = profileManager;
        this.trackingManager = trackingManager;
        this.coroutineDispatchers = coroutineDispatchers;
        this.mutableStatus = new r0_2();
        this.status = this.mutableStatus;
        this.mutableRegions = new r0_2();
        this.regions = this.mutableRegions;
        this.mutableNotifications = new r0_2();
        this.notifications = this.mutableNotifications;
        this.profileFlow = i_2.q(ProviderLambda.provider4);
        // Loading starts before events is assigned; FetchListJob must not reach events before the
        // constructor ends.
        loadNotifications();
        this.events = new r0_2();
    }

    public final void loadNotifications() {
        this.mutableStatus.k(Status.Loading);
        CoroutineScope coroutineScopeViewModelScope = FeatureFlags.viewModelScope(this);
        // The fetch runs on the IO dispatcher in the view model scope, so it is cancelled when the
        // view model is cleared.
        BuildersKt.launch(coroutineScopeViewModelScope, Dispatchers.IO, null, new FetchListJob(this, null), 2);
    }

    /**
     * Maps a flat row index to a list and an index within it. stepIndex -1 means the caller does
     * not know the list.
     */
    public final void toggleNotification(int itemIndex, int stepIndex, boolean checked, boolean userInitiated) {
        List list = (List) this.mutableNotifications.d();
        int notificationListIndex;
        if (stepIndex == -1) {
            if (list != null) {
                // An index up to the first list's size picks list 0; for example, with a first
                // list of 3, index 3 still picks list 0 and is not offset.
                notificationListIndex = itemIndex <= ((List) list.get(0)).size() ? 0 : 1;
            } else {
                notificationListIndex = -1;
            }
        } else {
            notificationListIndex = stepIndex;
        }
        int notificationIndex;
        if (notificationListIndex != 0 && stepIndex == -1) {
            List firstList;
            int size;
            if (list != null && (firstList = (List) list.get(0)) != null) {
                size = firstList.size();
            } else {
                size = 0;
            }
            // For the second list the first list's size is subtracted: with a first list of 3,
            // item 5 becomes index 2.
            notificationIndex = itemIndex - size;
        } else {
            notificationIndex = itemIndex;
        }
        AppLog.logger.d("itemIndex: " + itemIndex + ", stepIndex: " + stepIndex + ", notificationListIndex: "
                + notificationListIndex + ", notificationIndex: " + notificationIndex);
        if (list != null) {
            // getOrNull makes an unknown list index do nothing, but the item lookup still throws
            // if notificationIndex is out of range.
            List notificationList = (List) CollectionsKt.getOrNull(list, notificationListIndex);
            if (notificationList != null) {
                Notification notification = (Notification) notificationList.get(notificationIndex);
                if (notification != null) {
                    BuildersKt.launch(FeatureFlags.viewModelScope(this), null, null,
                            new ToggleNotificationJob(notification, list, notificationListIndex, this, checked, userInitiated, null), 3);
                }
            }
        }
    }
}

/*
 * Backs the onboarding notification settings: it loads lists of notifications on the IO
 * dispatcher, reports progress through a status LiveData, and turns a toggled row into a job that
 * changes that notification. Each public LiveData is the same object as its mutable counterpart,
 * exposed under a second name. A row is addressed either by a flat index across the first two
 * lists or by an explicit list index, and toggleNotification resolves this before launching work.
 * Other choices are written straight to the app preferences under fixed keys.
 */
package app.onboarding;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import ch.nzz.vamp.data.model.Notification;
import ch.nzz.vamp.objects.Status;



import kotlin.collections.CollectionsKt;

import kotlin.Lazy;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

import log.AppLog;

import app.login.ProviderLambda;

import androidx.lifecycle.ViewModelKt;

import java.util.List;

import app.profile.ProfileManager;
import app.tracking.TrackingManager;
import app.coroutine.CoroutineDispatchers;
import app.di.OnboardingUseCase;
import app.profile.BuildersKt;

public final class NotificationSettingsViewModel extends ViewModel {
    public final OnboardingUseCase notificationManager;
    public final ProfileManager profileManager;
    public final TrackingManager trackingManager;
    public final CoroutineDispatchers coroutineDispatchers;
    public final MutableLiveData mutableStatus;
    /**
     * status, regions and notifications hold the same instances as the mutable fields assigned
     * just before them, so observers of either name see the same values.
     */
    public final MutableLiveData status;
    public final MutableLiveData mutableRegions;
    public final MutableLiveData regions;
    public final MutableLiveData mutableNotifications;
    public final MutableLiveData<List<List<Notification>>> notifications;
    public final Lazy profileFlow;
    public final MutableLiveData events;

    public NotificationSettingsViewModel(OnboardingUseCase onboardingUseCase, ProfileManager profileManager, TrackingManager trackingManager, CoroutineDispatchers coroutineDispatchers) {
        Intrinsics.checkNotNullParameter(onboardingUseCase, "notificationManager");
        Intrinsics.checkNotNullParameter(profileManager, "profileManager");
        Intrinsics.checkNotNullParameter(trackingManager, "trackingManager");
        Intrinsics.checkNotNullParameter(coroutineDispatchers, "coroutineDispatchers");
        this.notificationManager = onboardingUseCase;
        this.profileManager = profileManager;
        this.trackingManager = trackingManager;
        this.coroutineDispatchers = coroutineDispatchers;
        this.mutableStatus = new MutableLiveData();
        this.status = this.mutableStatus;
        this.mutableRegions = new MutableLiveData();
        this.regions = this.mutableRegions;
        this.mutableNotifications = new MutableLiveData();
        this.notifications = this.mutableNotifications;
        // The profile flow is built on first access from ProviderLambda.provider4, not at
        // construction.
        this.profileFlow = kotlin.LazyKt.lazy(ProviderLambda.provider4);
        // Loading starts as soon as the model is created, and events is assigned only after this
        // call returns.
        loadNotifications();
        this.events = new MutableLiveData();
    }

    public final void loadNotifications() {
        // postValue lets Loading be set from any thread, but observers may see it only after the
        // launch below has begun.
        this.mutableStatus.postValue(Status.Loading);
        CoroutineScope coroutineScopeViewModelScope = ViewModelKt.getViewModelScope(this);
        BuildersKt.launch(coroutineScopeViewModelScope, Dispatchers.getIO(), null, new FetchListJob(this, null), 2);
    }

    public final void toggleNotification(int itemIndex, int stepIndex, boolean checked, boolean userInitiated) {
        List list = (List) this.mutableNotifications.getValue();
        int notificationListIndex;
        // A stepIndex of -1 means itemIndex is a flat position across the first two lists; any
        // other stepIndex names the list directly, and itemIndex is then used as it is. With no
        // loaded value, the list index becomes -1.
        if (stepIndex == -1) {
            if (list != null) {
                // An index below the first list's size picks list 0; for example, with a first
                // list of 3, index 3 picks list 1 and is offset.
                notificationListIndex = itemIndex < ((List) list.get(0)).size() ? 0 : 1;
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
            // Only the flat case subtracts the first list's size: with a first list of 3,
            // itemIndex 5 becomes index 2 in list 1. A missing first list counts as size 0.
            notificationIndex = itemIndex - size;
        } else {
            notificationIndex = itemIndex;
        }
        AppLog.logger.d("itemIndex: " + itemIndex + ", stepIndex: " + stepIndex + ", notificationListIndex: "
                + notificationListIndex + ", notificationIndex: " + notificationIndex);
        if (list != null) {
            // getOrNull yields null for index -1 or for an index past the end, so an unknown list
            // is ignored; an index past the end of the chosen list still throws from get.
            List notificationList = (List) CollectionsKt.getOrNull(list, notificationListIndex);
            if (notificationList != null) {
                Notification notification = (Notification) notificationList.get(notificationIndex);
                if (notification != null) {
                    // The job receives the notification, the whole list of lists, the resolved
                    // list index and both flags.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(this), null, null,
                            new ToggleNotificationJob(notification, list, notificationListIndex, this, checked, userInitiated, null), 3);
                }
            }
        }
    }

    // The region step's choice, kept in the app's preferences under the setting's name.

    public final void setSelectedRegion(String regionKey) {
        this.notificationManager.getAppPreferencesManager().putString("selected_region", regionKey);
    }

    /**
     * Each setter writes one value under a fixed key through the preferences manager held by the
     * onboarding use case.
     */
    public final void setShowWeatherBadge(boolean show) {
        this.notificationManager.getAppPreferencesManager().putBoolean("show_weather_badge", show);
    }

    public final void setShowLiveReporting(boolean show) {
        this.notificationManager.getAppPreferencesManager().putBoolean("show_live_reporting", show);
    }

    public final void setDoesSendRegionKey(boolean send) {
        this.notificationManager.getAppPreferencesManager().putBoolean("does_send_region_key", send);
    }

    public final void setRegionalReportUrl(String url) {
        this.notificationManager.getAppPreferencesManager().putString("regional_report_url", url);
    }

    public final void setShowPaperBanner(boolean show) {
        this.notificationManager.getAppPreferencesManager().putBoolean("show_paper_banner", show);
    }

    public final void setShowNotificationAlertForLocation(boolean show) {
        this.notificationManager.getAppPreferencesManager().putBoolean("show_notification_alert_for_location", show);
    }
}

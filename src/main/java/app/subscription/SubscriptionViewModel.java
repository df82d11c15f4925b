package app.subscription;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.j_2;
import androidx.lifecycle.l1_2;
import androidx.lifecycle.r0_2;

import app.config.SimplePreferenceStore;
import app.coroutine.CoroutineDispatchers;
import app.login.ProviderLambda;
import app.prefs.PreferencesStore;
import app.profile.BuildersKt;
import app.purchase.Connected;
import app.purchase.Disconnected;
import app.purchase.Failure;
import app.purchase.Initialized;
import app.purchase.ProfileRepository;
import app.purchase.PurchaseFailed;
import app.purchase.PurchaseState;
import app.purchase.SettingsRepository;
import app.purchase.Success;

import ch.nzz.vamp.objects.Status;

import coroutines.Dispatchers;
import coroutines.Job;

import events.ErrorResource;

import features.FeatureFlags;

import java.util.List;

import logging.AppLog;

import logs.Logger;

import runtime.Intrinsics;

import values.LazyValue;

/**
 * Tracks billing status and purchase results. Status values go out through statusLiveData, and
 * each purchase result is wrapped in an ErrorResource.
 */
public final class SubscriptionViewModel extends l1_2 {
    public final SettingsRepository c1SubscriptionsService;
    public final CoroutineDispatchers coroutineDispatchers;
    public final LazyValue pendingLiveData;

    public final LazyValue purchaseLiveData;
    /**
     * Remembered by updateSkus so that products can be queried again once billing reports
     * Connected.
     */
    public List pendingSkus;
    public final LazyValue statusLiveData;
    public Job purchaseJob;

    public SubscriptionViewModel(final SettingsRepository c1SubscriptionsService, final CoroutineDispatchers coroutineDispatchers) {
        Intrinsics.checkNotNullParameter(c1SubscriptionsService, "c1SubscriptionsService");
        Intrinsics.checkNotNullParameter(coroutineDispatchers, "coroutineDispatchers");
        this.c1SubscriptionsService = c1SubscriptionsService;
        this.coroutineDispatchers = coroutineDispatchers;
        this.statusLiveData = com.google.android.gms.internal.measurement.i_2.q(ProviderLambda.statusProvider);
        this.purchaseLiveData = com.google.android.gms.internal.measurement.i_2.q(ProviderLambda.purchaseProvider);
        this.pendingLiveData = com.google.android.gms.internal.measurement.i_2.q(ProviderLambda.pendingProvider);
    }

    /**
     * All billing events end here. Every branch except Disconnected and Failure leaves status at
     * Idle, so the UI can act again.
     */
    public static final void handleSubscriptionEvent(final SubscriptionViewModel subscriptionViewModel, final PurchaseState purchaseState) {
        subscriptionViewModel.getClass();
        Logger logger = AppLog.logger;
        logger.tag("Billing");
        logger.i("Subscription event ".concat(purchaseState.getClass().getSimpleName()));
        if (purchaseState instanceof Connected) {
            subscriptionViewModel.getStatusLiveData().k(Status.Idle);
            // With no pending skus, a connection alone starts no product query.
            final List list = subscriptionViewModel.pendingSkus;
            if (list != null) {
                BuildersKt.launch(FeatureFlags.viewModelScope(subscriptionViewModel), Dispatchers.IO, null, new ProductQueryCoroutine(subscriptionViewModel, list, null), 2);
                return;
            }
            return;
        }
        if (purchaseState instanceof Failure) {
            subscriptionViewModel.getStatusLiveData().k(Status.Error);
            logger.e("Subscription Service Init Failed");
            logger.e(((Failure) purchaseState).exception);
            return;
        }
        if (purchaseState instanceof Disconnected) {
            subscriptionViewModel.getStatusLiveData().k(Status.Loading);
            return;
        }
        if (purchaseState instanceof Success) {
            // The purchase result is posted before status is set to Idle, so observers see the
            // result first.
            subscriptionViewModel.getPurchaseLiveData().k(new ErrorResource(new PurchaseSuccess(((Success) purchaseState).response != null ? ((Success) purchaseState).response.getPurchase() : null)));
            subscriptionViewModel.getStatusLiveData().k(Status.Idle);
            return;
        }
        if (purchaseState instanceof PurchaseFailed) {
            logger.tag("Billing");
            PurchaseFailed purchaseFailed = (PurchaseFailed) purchaseState;
            StringBuilder builder = new StringBuilder("Subscription event ");
            builder.append(purchaseFailed.reason);
            builder.append(" ");
            builder.append(purchaseFailed.message);
            builder.append(" ");
            builder.append(purchaseFailed.details);
            logger.i(builder.toString());
            subscriptionViewModel.getPurchaseLiveData().k(new ErrorResource(NoPurchase.INSTANCE));
            subscriptionViewModel.getStatusLiveData().k(Status.Idle);
            return;
        }
        // Initialized at this point is treated as a purchase that never started, and is logged as
        // an error.
        if (purchaseState instanceof Initialized) {
            logger.tag("Billing");
            logger.e(new Exception("c1SubscriptionsService.makePurchase failed"));
            subscriptionViewModel.getPurchaseLiveData().k(new ErrorResource(NoPurchase.INSTANCE));
            subscriptionViewModel.getStatusLiveData().k(Status.Idle);
        }
    }

    /**
     * Only one observer job runs at a time. A newer sku list replaces pendingSkus even while the
     * job is active, and is picked up on the next Connected.
     */
    public final void updateSkus(List list) {
        Intrinsics.checkNotNullParameter(list, "sku");
        this.pendingSkus = list;
        boolean active = false;
        Job job = this.purchaseJob;
        if (job != null && job.isActive()) {
            active = true;
        }
        if (active) {
            return;
        }
        // Launched with default dispatcher and start arguments; the final 3 is passed straight to
        // BuildersKt.launch.
        this.purchaseJob = BuildersKt.launch(FeatureFlags.viewModelScope(this), null, null, new ViewModelObserver(this, null), 3);
    }

    public final r0_2 getPurchaseLiveData() {
        return (r0_2) this.purchaseLiveData.getValue();
    }

    public final r0_2 getStatusLiveData() {
        return (r0_2) this.statusLiveData.getValue();
    }

    public final void startPurchase(final FragmentActivity fragmentActivity, final String sku) {
        Logger logger = AppLog.logger;
        logger.tag("Billing");
        logger.i("making purchase ".concat(sku));
        // Status goes to Loading before the call; the error path or the next billing event changes
        // it again.
        getStatusLiveData().k(Status.Loading);
        j_2 onPurchaseError = new j_2(this, 9);
        // This cast assumes the injected service is a ProfileRepository and throws
        // ClassCastException otherwise.
        ProfileRepository repository = (ProfileRepository) this.c1SubscriptionsService;
        try {
            repository.connector.getPurchaseHandler().makePurchase(fragmentActivity, sku);
        } catch (Exception e) {
            Logger errorLogger = AppLog.logger;
            SimplePreferenceStore store = (PreferencesStore) repository.preferencesStore;
            // The stored assignments are logged first so their content is kept in the log before
            // it is removed.
            errorLogger.i("assigned_purchases: " + ((SharedPreferences) store.preferences).getString("assigned_purchases", null));
            // Drop stored purchase assignments before reporting the failure.
            ((SharedPreferences) store.preferences).edit().remove("assigned_purchases").apply();
            // The error callback runs only after the preferences edit is applied.
            onPurchaseError.invoke();
        }
    }
}

/*
 * Drives the subscription screen's purchase flow and publishes its progress through lazily created
 * LiveData. updateSkus stores the wanted SKU list and launches at most one active observing job.
 * handlePurchaseState turns each billing state into Status and purchase-result posts, and on
 * Connected queries products for the stored SKU list. startPurchase posts Loading and asks the
 * billing connector to buy; if that call throws, it logs, clears stored purchase assignments and
 * invokes an error callback.
 */
package app.subscription;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.j_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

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

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import app.events.ErrorResource;

import java.util.List;

import logging.AppLog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class SubscriptionViewModel extends ViewModel {
    public final SettingsRepository c1SubscriptionsService;
    public final CoroutineDispatchers coroutineDispatchers;
    public final Lazy<MutableLiveData<Object>> pendingLiveData;

    public final Lazy<MutableLiveData<Object>> purchaseLiveData;
    /**
     * Null until updateSkus first runs; while it is null, a Connected state queries no products.
     */
    public List pendingSkus;
    public final Lazy<MutableLiveData<Object>> statusLiveData;
    /**
     * Kept so that updateSkus launches a new job only when none is active.
     */
    public Job purchaseJob;

    public SubscriptionViewModel(final SettingsRepository c1SubscriptionsService, final CoroutineDispatchers coroutineDispatchers) {
        Intrinsics.checkNotNullParameter(c1SubscriptionsService, "c1SubscriptionsService");
        Intrinsics.checkNotNullParameter(coroutineDispatchers, "coroutineDispatchers");
        this.c1SubscriptionsService = c1SubscriptionsService;
        this.coroutineDispatchers = coroutineDispatchers;
        this.statusLiveData = (Lazy) LazyKt.lazy(ProviderLambda.provider11);
        this.purchaseLiveData = (Lazy) LazyKt.lazy(ProviderLambda.provider12);
        this.pendingLiveData = (Lazy) LazyKt.lazy(ProviderLambda.provider13);
    }

    /**
     * Uses postValue throughout, so it may be called from any thread; observers get the values
     * later on the main thread.
     */
    public static final void handlePurchaseState(final SubscriptionViewModel subscriptionViewModel, final PurchaseState purchaseState) {
        subscriptionViewModel.getClass();
        Timber.Forest logger = AppLog.logger;
        logger.tag("Billing");
        logger.i("Subscription event ".concat(purchaseState.getClass().getSimpleName()));
        // Mapping: Connected gives Idle, Failure gives Error, and Disconnected gives Loading.
        // Success, PurchaseFailed and Initialized post a purchase result followed by Idle, and any
        // other state is only logged.
        if (purchaseState instanceof Connected) {
            subscriptionViewModel.getStatusLiveData().postValue(Status.Idle);
            final List list = subscriptionViewModel.pendingSkus;
            if (list != null) {
                // The list captured here is the one the query uses, even if updateSkus replaces
                // pendingSkus later.
                BuildersKt.launch(ViewModelKt.getViewModelScope(subscriptionViewModel), Dispatchers.getIO(), null, new ProductQueryCoroutine(subscriptionViewModel, list), 2);
                return;
            }
            return;
        }
        if (purchaseState instanceof Failure) {
            subscriptionViewModel.getStatusLiveData().postValue(Status.Error);
            logger.e("Subscription Service Init Failed");
            logger.e(((Failure) purchaseState).exception);
            return;
        }
        if (purchaseState instanceof Disconnected) {
            subscriptionViewModel.getStatusLiveData().postValue(Status.Loading);
            return;
        }
        if (purchaseState instanceof Success) {
            // A Success without a response still posts a PurchaseSuccess, with a null purchase.
            subscriptionViewModel.getPurchaseLiveData().postValue(new ErrorResource(new PurchaseSuccess(((Success) purchaseState).response != null ? ((Success) purchaseState).response.getPurchase() : null)));
            subscriptionViewModel.getStatusLiveData().postValue(Status.Idle);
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
            // Failed purchases post NoPurchase, so observers of the purchase LiveData get one of
            // two result types either way.
            subscriptionViewModel.getPurchaseLiveData().postValue(new ErrorResource(NoPurchase.INSTANCE));
            subscriptionViewModel.getStatusLiveData().postValue(Status.Idle);
            return;
        }
        if (purchaseState instanceof Initialized) {
            logger.tag("Billing");
            logger.e(new Exception("c1SubscriptionsService.makePurchase failed"));
            subscriptionViewModel.getPurchaseLiveData().postValue(new ErrorResource(NoPurchase.INSTANCE));
            subscriptionViewModel.getStatusLiveData().postValue(Status.Idle);
        }
    }

    public final void updateSkus(List list) {
        Intrinsics.checkNotNullParameter(list, "sku");
        this.pendingSkus = list;
        boolean active = false;
        Job job = this.purchaseJob;
        // Example: a second call while the first job runs only swaps pendingSkus, which
        // handlePurchaseState reads on its next Connected state. Once the job has finished, the
        // next call launches a fresh one.
        if (job != null && job.isActive()) {
            active = true;
        }
        if (active) {
            return;
        }
        // Launched in viewModelScope, so the job is cancelled when the view model is cleared.
        this.purchaseJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), null, null, new ViewModelObserver(this), 3);
    }

    public final MutableLiveData<Object> getPurchaseLiveData() {
        // First access creates the LiveData; later calls return the same instance.
        return (MutableLiveData<Object>) this.purchaseLiveData.getValue();
    }

    public final MutableLiveData<Object> getStatusLiveData() {
        return (MutableLiveData<Object>) this.statusLiveData.getValue();
    }

    public final void startPurchase(final FragmentActivity fragmentActivity, final String sku) {
        Timber.Forest logger = AppLog.logger;
        logger.tag("Billing");
        logger.i("making purchase ".concat(sku));
        // Posted before the call so the screen shows progress. After a call that doesn't throw,
        // status stays Loading until handlePurchaseState posts a later state.
        getStatusLiveData().postValue(Status.Loading);
        j_2 onPurchaseError = new j_2(this, 9);
        // c1SubscriptionsService must be a ProfileRepository at runtime, or this cast throws
        // ClassCastException.
        ProfileRepository repository = (ProfileRepository) this.c1SubscriptionsService;
        try {
            repository.c1ProfileService.getConnector().makePurchase(fragmentActivity, sku);
        } catch (Exception e) {
            Timber.Forest errorLogger = AppLog.logger;
            SimplePreferenceStore store = (SimplePreferenceStore) repository.c1PurchasePreferencesManager;
            // Logs the stored value first, so it is kept in the log before the following line
            // removes it.
            errorLogger.i("assigned_purchases: " + ((SharedPreferences) store.getStore()).getString("assigned_purchases", null));
            // Drop stored purchase assignments before reporting the failure.
            ((SharedPreferences) store.getStore()).edit().remove("assigned_purchases").apply();
            onPurchaseError.invoke();
        }
    }
}

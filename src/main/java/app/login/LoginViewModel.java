package app.login;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r0_2;

import app.async.CoroutineScope;
import app.async.Dispatchers;
import app.base.Lazy;
import app.checks.Intrinsics;
import app.coroutine.CoroutineDispatchers;
import app.di.AccountRepository;
import app.profile.BuildersKt;
import app.profile.ProfileManager;
import app.tracking.TrackingManager;
import app.util.FeatureFlags;

import com.google.android.gms.internal.measurement.i_2;

/**
 * Each status stream is written through its mutable field and exposed through a second field that
 * points to the same object.
 */
public final class LoginViewModel extends ViewModel {
    public final AccountRepository userManager;
    public final ProfileManager profileManager;
    public final TrackingManager trackingManager;
    public final SimpleStore smartLock;
    public final CoroutineDispatchers coroutineDispatchers;
    public final r0_2 mutableLoginStatus;
    public final r0_2 loginStatus;
    public final r0_2 mutableEmailCheck;
    public final r0_2 emailCheck;
    public final r0_2 mutableRegistration;
    public final r0_2 registration;
    public final r0_2 mutableShowMessage;
    public final r0_2 showMessage;
    public final r0_2 mutableLoginEvent;
    public final r0_2 loginEvent;
    public final Lazy statusLiveData;
    public final Lazy eventLiveData;
    public final Lazy loginLiveData;
    public final Lazy resultLiveData;
    public final int forbiddenCode;

    public LoginViewModel(AccountRepository userManager, ProfileManager profileManager, TrackingManager trackingManager,
            SimpleStore smartLock, CoroutineDispatchers coroutineDispatchers) {
        super();
        Intrinsics.checkNotNullParameter(userManager, "userManager");
        Intrinsics.checkNotNullParameter(profileManager, "profileManager");
        Intrinsics.checkNotNullParameter(trackingManager, "trackingManager");
        Intrinsics.checkNotNullParameter(smartLock, "smartLock");
        Intrinsics.checkNotNullParameter(coroutineDispatchers, "coroutineDispatchers");
        this.userManager = userManager;
        this.profileManager = profileManager;
        this.trackingManager = trackingManager;
        this.smartLock = smartLock;
        this.coroutineDispatchers = coroutineDispatchers;
        this.mutableLoginStatus = new r0_2();
        this.loginStatus = this.mutableLoginStatus;
        this.mutableEmailCheck = new r0_2();
        this.emailCheck = this.mutableEmailCheck;
        this.mutableRegistration = new r0_2();
        this.registration = this.mutableRegistration;
        this.mutableShowMessage = new r0_2();
        this.showMessage = this.mutableShowMessage;
        this.mutableLoginEvent = new r0_2();
        this.loginEvent = this.mutableLoginEvent;
        // These streams are created lazily, on the first getValue call.
        this.statusLiveData = i_2.q(ProviderLambda.provider1);
        this.eventLiveData = i_2.q(ProviderLambda.provider0);
        this.loginLiveData = i_2.q(ProviderLambda.provider2);
        this.resultLiveData = i_2.q(ProviderLambda.provider3);
        // HTTP 403 Forbidden status code, stored for comparison with responses.
        this.forbiddenCode = 403;
    }

    // Default-argument bridge: bit 2 of the mask sets the flag, bit 4 drops the credential.
    public static void startLogin(LoginViewModel viewModel, LoginTypeEvent event, String credential, int mask) {
        // Example: mask 6 sets the flag and also drops the credential, so the coroutine receives
        // null.
        boolean defaultFlag = (mask & 2) != 0;
        String value = (mask & 4) != 0 ? null : credential;
        viewModel.getClass();
        CoroutineScope scope = FeatureFlags.scopeOf(viewModel);
        viewModel.coroutineDispatchers.getClass();
        // The login runs on the IO dispatcher in the view model's scope, so it is cancelled
        // together with the view model.
        BuildersKt.launch(scope, Dispatchers.IO, null, new LoginCoroutine(viewModel, value, event, defaultFlag, null), 2);
    }

    /**
     * Posts the status to the lazily created status stream; status must not be null.
     */
    public final void postStatus(LoginStep status) {
        Intrinsics.checkNotNullParameter(status, "status");
        ((r0_2) this.statusLiveData.getValue()).k(status);
    }
}

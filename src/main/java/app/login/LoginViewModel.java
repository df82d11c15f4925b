/*
 * Drives the login and registration screens. Fragments call its methods, it launches coroutines in
 * viewModelScope for e-mail checks, sign-in and registration, and each coroutine receives this
 * view model so it can report back through the LiveData fields. Each mutable and public LiveData
 * pair is one object: the mutable field is used for setting and the other for observing. The four
 * lazy LiveData are built from ProviderLambda on first use. Methods that start network work first
 * set mutableLoginStatus to Status.Loading. All posting uses setValue, so these methods must be
 * called on the main thread.
 */
package app.login;

import androidx.lifecycle.ViewModel;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import app.coroutine.CoroutineDispatchers;
import app.events.ErrorResource;
import app.di.AccountRepository;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.profile.ProfileManager;
import app.tracking.TrackingManager;

import ch.nzz.vamp.objects.Status;

import kotlin.LazyKt;

public final class LoginViewModel extends ViewModel {
    public final AccountRepository userManager;
    public final ProfileManager profileManager;
    public final TrackingManager trackingManager;
    public final SimpleStore smartLock;
    public final CoroutineDispatchers coroutineDispatchers;
    public final MutableLiveData mutableLoginStatus;
    public final MutableLiveData loginStatus;
    public final MutableLiveData mutableEmailCheck;
    public final MutableLiveData emailCheck;
    public final MutableLiveData mutableRegistration;
    public final MutableLiveData registration;
    public final MutableLiveData mutableShowMessage;
    public final MutableLiveData showMessage;
    public final MutableLiveData mutableLoginEvent;
    public final MutableLiveData loginEvent;
    public final MutableLiveData mutableForbiddenError;
    public final MutableLiveData forbiddenError;
    public final MutableLiveData mutableSignInIntent;
    public final MutableLiveData signInIntent;
    /**
     * statusLiveData gets LoginStep values from postStatus. eventLiveData gets steps from
     * resetLoginStatus and, from RegistrationClickListener, an ErrorResource around
     * LoginNavigationNone, so its observers see both kinds.
     */
    public final Lazy<MutableLiveData<Object>> statusLiveData;
    public final Lazy<MutableLiveData<Object>> eventLiveData;
    /**
     * loginLiveData gets the saved e-mail from fetchSavedCredentials.
     */
    public final Lazy<MutableLiveData<Object>> loginLiveData;
    public final Lazy<MutableLiveData<Object>> resultLiveData;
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
        this.mutableLoginStatus = new MutableLiveData();
        this.loginStatus = this.mutableLoginStatus;
        this.mutableEmailCheck = new MutableLiveData();
        this.emailCheck = this.mutableEmailCheck;
        this.mutableRegistration = new MutableLiveData();
        this.registration = this.mutableRegistration;
        this.mutableShowMessage = new MutableLiveData();
        this.showMessage = this.mutableShowMessage;
        this.mutableLoginEvent = new MutableLiveData();
        this.loginEvent = this.mutableLoginEvent;
        this.mutableForbiddenError = new MutableLiveData();
        this.forbiddenError = this.mutableForbiddenError;
        this.mutableSignInIntent = new MutableLiveData();
        this.signInIntent = this.mutableSignInIntent;
        // lazy, in its default synchronized mode, builds each LiveData once on the first getValue,
        // so every later caller shares that instance.
        this.statusLiveData = (Lazy) LazyKt.lazy(ProviderLambda.provider1);
        this.eventLiveData = (Lazy) LazyKt.lazy(ProviderLambda.provider0);
        this.loginLiveData = (Lazy) LazyKt.lazy(ProviderLambda.provider2);
        this.resultLiveData = (Lazy) LazyKt.lazy(ProviderLambda.provider3);
        // 403 is the HTTP status for Forbidden.
        this.forbiddenCode = 403;
    }

    // Default-argument bridge: bit 2 of the mask sets the flag, bit 4 drops the credential.
    public static void startLogin(LoginViewModel viewModel, LoginTypeEvent event, String credential, int mask) {
        // E.g. mask 6 sets the flag and sends null instead of the credential; login passes 0,
        // which keeps the ticket and leaves the flag false.
        boolean defaultFlag = (mask & 2) != 0;
        String value = (mask & 4) != 0 ? null : credential;
        // getClass fails with NullPointerException on a null view model before anything is
        // launched; the same check follows for coroutineDispatchers.
        viewModel.getClass();
        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
        viewModel.coroutineDispatchers.getClass();
        // The coroutine runs on the IO dispatcher and is cancelled with viewModelScope when the
        // view model is cleared.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoginCoroutine(viewModel, value, event, defaultFlag));
    }

    public final void postStatus(LoginStep status) {
        Intrinsics.checkNotNullParameter(status, "status");
        // setValue needs the main thread and delivers the status to active observers at once.
        this.statusLiveData.getValue().setValue(status);
    }

    /**
     * Asks the account service whether an account exists for the e-mail; the answer comes on
     * showMessage, a failure on emailCheck.
     */
    public final void checkEmail(String email) {
        // Loading is posted before the launch, on the calling main thread.
        this.mutableLoginStatus.setValue(Status.Loading);
        // A null e-mail is sent as the empty string, so the coroutine never receives null.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FetchResponseCoroutine(this, email == null ? "" : email));
    }

    /**
     * Keeps the credentials of a successful login, so that the next login can offer them.
     */
    public final void saveCredentials(LoginCredentials credentials) {
        Intrinsics.checkNotNullParameter(credentials, "credentials");
        this.smartLock.save(credentials);
    }

    /**
     * Offers the e-mail of the credentials saved at the last login on loginLiveData.
     */
    public final void fetchSavedCredentials() {
        LoginCredentials credentials = this.smartLock.getSavedCredentials();
        // Nothing is posted when no credentials are saved or when they came from a Social login,
        // so loginLiveData keeps its last value.
        if (credentials != null && credentials.getLoginType() != ch.nzz.vamp.login.LoginViewModel.LoginType.Social) {
            this.loginLiveData.getValue().setValue(credentials.getEmail());
        }
    }

    /**
     * Gets the intent sender of Google sign-in ready; it comes on signInIntent.
     */
    public final void fetchGoogleSignInIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the application context reaches the coroutine, so the coroutine keeps no reference
        // to the caller's context, which may be an activity.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new GoogleSignInIntentCoroutine(this, context.getApplicationContext()));
    }

    /**
     * Opens Google sign-in with the intent sender fetched before; without one nothing opens.
     */
    public final void startSocialLogin(ActivityResultLauncher<IntentSenderRequest> launcher) {
        Intrinsics.checkNotNullParameter(launcher, "launcher");
        // The sender sits inside the ErrorResource posted on signInIntent; anything that isn't an
        // IntentSender is ignored by the check below.
        ErrorResource<?> event = (ErrorResource<?>) this.signInIntent.getValue();
        Object sender = event != null ? event.getContent() : null;
        if (sender instanceof IntentSender) {
            launcher.launch(new IntentSenderRequest.Builder((IntentSender) sender).build());
        }
    }

    /**
     * A finished Google sign-in (RESULT_OK) continues as a social login through the profile
     * provider; a cancelled one leaves the step as it is.
     */
    public final void handleSignInResult(Activity activity, int resultCode) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // RESULT_OK is -1; any other code, e.g. RESULT_CANCELED 0, returns without touching the
        // status.
        if (resultCode == Activity.RESULT_OK) {
            this.mutableLoginStatus.setValue(Status.Loading);
            // Unlike the other launches, EmptyCoroutineContext adds no dispatcher, so this
            // coroutine runs on viewModelScope's main dispatcher while holding the activity it was
            // given.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SocialLoginCoroutine(this, activity));
        }
    }

    /**
     * Moves the login screen to another step (see LoginStatusConstants); posted on eventLiveData.
     */
    public final void resetLoginStatus(LoginStep step) {
        Intrinsics.checkNotNullParameter(step, "step");
        this.eventLiveData.getValue().setValue(step);
    }

    /**
     * Signs in with the credentials of a registration, with the login ticket the registration gave.
     */
    public final void login(LoginCredentials credentials, String loginTicket) {
        Intrinsics.checkNotNullParameter(credentials, "credentials");
        // The password fills the event's name slot and the ticket fills the credential; mask 0
        // keeps both, so the flag stays false.
        startLogin(this, new LoginTypeEvent(credentials.getEmail(), credentials.getPassword(), credentials.getLoginType()), loginTicket, 0);
    }
}

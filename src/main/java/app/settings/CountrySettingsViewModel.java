package app.settings;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ch.nzz.vamp.data.model.CountryModel;
import ch.nzz.vamp.objects.Status;

import coroutines.CoroutineScope;
import coroutines.DispatcherHolder;

import profile.CoroutineLauncher;
import app.profile.ProfileManager;

import app.coroutine.CoroutineDispatchers;

import scopes.ViewModelScopes;

import runtime.Intrinsics;

public final class CountrySettingsViewModel extends ViewModel {
    public final CoroutineDispatchers coroutineDispatchers;
    public final MutableLiveData country;
    public final MutableLiveData mutableCountry;
    public final MutableLiveData mutableSelection;
    public final MutableLiveData mutableStatus;
    public final ProfileManager profileManager;
    public final MutableLiveData selection;
    public final MutableLiveData status;

    public CountrySettingsViewModel(ProfileManager profileManager, CoroutineDispatchers coroutineDispatchers) {
        Intrinsics.checkNotNullParameter(profileManager, "profileManager");
        Intrinsics.checkNotNullParameter(coroutineDispatchers, "coroutineDispatchers");
        this.profileManager = profileManager;
        this.coroutineDispatchers = coroutineDispatchers;
        // Each LiveData pair shares one instance, so the mutable and the exposed fields always
        // hold the same value.
        MutableLiveData statusLiveData = new MutableLiveData();
        this.mutableStatus = statusLiveData;
        this.status = statusLiveData;
        MutableLiveData countryLiveData = new MutableLiveData();
        this.mutableCountry = countryLiveData;
        this.country = countryLiveData;
        MutableLiveData selectionLiveData = new MutableLiveData();
        this.mutableSelection = selectionLiveData;
        this.selection = selectionLiveData;
    }

    public final void changeCountry(CountryModel newCountry) {
        Intrinsics.checkNotNullParameter(newCountry, "newCountry");
        // Loading is posted before the launch, so observers see it before any result the task
        // reports.
        this.mutableStatus.k(Status.Loading);
        CoroutineScope scope = ViewModelScopes.viewModelScope(this);
        // The country change runs on the background dispatcher inside viewModelScope and is
        // cancelled when the ViewModel is cleared. The trailing 2 is passed as it stands.
        CoroutineLauncher.launch(scope, DispatcherHolder.background, null, new ChangeCountryTask(this, newCountry, null), 2);
    }
}

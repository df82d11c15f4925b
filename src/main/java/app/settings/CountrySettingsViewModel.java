package app.settings;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ch.nzz.vamp.data.model.CountryModel;
import ch.nzz.vamp.objects.Status;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import app.profile.BuildersKt;
import app.profile.ProfileManager;

import app.coroutine.CoroutineDispatchers;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

public final class CountrySettingsViewModel extends ViewModel {
    public final CoroutineDispatchers coroutineDispatchers;
    public final MutableLiveData country;
    /** The failure of the last country change; set before status turns Error. */
    public final MutableLiveData error = new MutableLiveData();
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
        this.mutableStatus.setValue(Status.Loading);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // The country change runs on the main dispatcher (it sets LiveData values; saving the
        // property suspends off it) inside viewModelScope and is
        // cancelled when the ViewModel is cleared. The trailing 2 is passed as it stands.
        BuildersKt.launch(scope, Dispatchers.getMain(), null, new ChangeCountryTask(this, newCountry, null), 2);
    }

    /**
     * Selects the country of the given type (case ignored; no match gives Unknown) as the one shown;
     * selection turns Idle once the country is published, and the screen then saves its choice.
     */
    public final void selectCountry(String type) {
        this.mutableSelection.setValue(Status.Loading);
        this.mutableCountry.setValue(CountryModel.Companion.fromValue(type));
        this.mutableSelection.setValue(Status.Idle);
    }

    /** Saves the chosen country as the user's country, as changeCountry does. */
    public final void saveUserSelection(CountryModel country) {
        changeCountry(country);
    }
}

package main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.events.ErrorResource
import ch.nzz.vamp.data.model.SettingsDeepLink

/**
 * The activity's view model, shared with the screens it hosts (they get it with sharedViewModel).
 */
class MainViewModel : ViewModel() {
    /** The pages the hosted screens show; a screen observes it while it is shown. */
    val pages: MutableLiveData<List<String>> = MutableLiveData()

    /** The settings screen a deep link named, handed once to the settings screen to open. */
    val deeplinkTab: MutableLiveData<ErrorResource<SettingsDeepLink>> = MutableLiveData()
}

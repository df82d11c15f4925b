/*
 * View model behind the settings screen. buildSettingsItems reads the stored theme and
 * audio-autoplay preferences, the user's account, subscription and country data, and the consent
 * settings, then turns them into the ordered SettingsModel rows that loadSection publishes. While
 * it builds, it also publishes the resolved country and the autoplay flag. toggleLeandingAudio
 * writes the autoplay preference and publishes the new value, so observers see the flag from both
 * paths. Each mutable LiveData and its plain-named twin are the same object.
 */
package settings;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.config.AppPreferencesManager;
import app.config.FlavorSettingsStore;
import app.config.ConfigManager;
import app.config.PreferenceStore;
import app.config.RemoteConfigLoader;
import app.consent.ConsentManagerController;
import app.coroutine.CoroutineDispatchers;
import app.di.AccountRepository;
import app.network.config.ConfigHelper;
import app.profile.ProfileManager;

import config.BillingProvider;

import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.VampApp;
import ch.nzz.vamp.data.model.CountryModel;
import ch.nzz.vamp.data.model.SettingsAction;
import ch.nzz.vamp.data.model.SettingsModel;
import ch.nzz.vamp.data.model.User;
import ch.nzz.vamp.settings.SettingsActions;

import java.util.ArrayList;
import java.util.List;

import a5.ItemCollector;

public final class SettingsViewModel extends AndroidViewModel {
    public final AccountRepository userManager;
    public final AppPreferencesManager appPreferencesManager;
    public final BillingProvider customerConfigurator;
    public final CoroutineDispatchers coroutineDispatchers;
    public final ConsentManagerController cmpManager;
    public final ConfigManager configManager;
    public final ProfileManager profileManager;
    public final MutableLiveData<List<SettingsModel>> mutableSettingsItems;
    public final MutableLiveData<List<SettingsModel>> settingsItems;
    public final MutableLiveData<CountryModel> mutableCountry;
    public final MutableLiveData<CountryModel> country;
    public final MutableLiveData<Boolean> mutableAudioAutoplay;
    public final MutableLiveData<Boolean> audioAutoplay;
    /** The country a row asks to change; the screen opens the country settings for it. */
    public final MutableLiveData<CountryModel> countryClicked = new MutableLiveData<>();
    /** Actions a row asks the screen to run. */
    public final MutableLiveData<SettingsActions> actions = new MutableLiveData<>();

    public SettingsViewModel(
            Application application,
            AccountRepository userManager,
            ConfigManager configManager,
            ProfileManager profileManager,
            AppPreferencesManager appPreferencesManager,
            BillingProvider customerConfigurator,
            CoroutineDispatchers coroutineDispatchers,
            ConsentManagerController cmpManager
    ) {
        super(application);
        this.userManager = userManager;
        this.configManager = configManager;
        this.profileManager = profileManager;
        this.appPreferencesManager = appPreferencesManager;
        this.customerConfigurator = customerConfigurator;
        this.coroutineDispatchers = coroutineDispatchers;
        this.cmpManager = cmpManager;
        MutableLiveData settingsItemsData = new MutableLiveData();
        this.mutableSettingsItems = settingsItemsData;
        this.settingsItems = settingsItemsData;
        MutableLiveData countryData = new MutableLiveData();
        this.mutableCountry = countryData;
        this.country = countryData;
        MutableLiveData audioAutoplayData = new MutableLiveData();
        this.mutableAudioAutoplay = audioAutoplayData;
        this.audioAutoplay = audioAutoplayData;
    }

    /**
     * Resolves a string resource through the Application context, so no activity or view is
     * needed.
     */
    public final String getStringRes(int resId) {
        String string;
        string = getApplication().getString(resId);

        return string;
    }

    /**
     * The method is static and takes the view model explicitly. It sets mutableCountry and
     * mutableAudioAutoplay as side effects, so it must run where LiveData.setValue is allowed,
     * which is the main thread.
     */
    public static final ArrayList buildSettingsItems(SettingsViewModel viewModel, User user) {
        ArrayList list;
        try {

            AppPreferencesManager appPrefs = viewModel.appPreferencesManager;
            AccountRepository userRepo = viewModel.userManager;

            // A missing preference counts as true, so autoplay stays on until the user turns it
            // off.
            Boolean audioAutoplay = ((PreferenceStore) userRepo.userPreferencesManager).getBoolean("audio_auto_play", true);
            boolean isAudioAutoPlay = audioAutoplay;
            String selectedThemeLabel;
            // Theme codes: 1 gives the light label, 2 the dark label, and any other value gives
            // the system label, including -1 when nothing is stored.
            int mode = ((SharedPreferences) ((FlavorSettingsStore) appPrefs).preferences).getInt("theme", -1);
            if (mode != 1) {
                if (mode != 2) {
                    selectedThemeLabel = viewModel.getStringRes(R.string.settings_theme_system);
                } else {
                    selectedThemeLabel = viewModel.getStringRes(R.string.settings_theme_dark);
                }
            } else {
                selectedThemeLabel = viewModel.getStringRes(R.string.settings_theme_light);
            }

            // Country falls back in two steps: a null country uses the default country, and
            // Unknown from either source becomes CH. Example: the country is null and the default
            // is Unknown, so CH is shown and published.
            CountryModel userCountry = user.getCountry();
            if (userCountry == null) {
                userCountry = user.getDefaultCountry();
            }
            if (userCountry == CountryModel.Unknown) {
                userCountry = CountryModel.CH;
            }
            CountryModel country = userCountry;
            viewModel.mutableCountry.setValue(userCountry);

            viewModel.mutableAudioAutoplay.setValue(Boolean.valueOf(isAudioAutoPlay));

            ConfigHelper configHelper = VampApp.Companion.getConfigHelper();
            VampApp applicationInstance = VampApp.instance;
            ItemCollector tracker = applicationInstance.itemCollector;
            // The list is filled in display order, so moving an add call moves its row on screen.
            ArrayList list2 = new ArrayList();
            if (tracker != null) {
                tracker.cacheTracker.getClass();
            }
            Context context = viewModel.getApplication();
            // getPackageInfo can throw the checked NameNotFoundException, which the catch below
            // passes on unchanged. A null versionName becomes an empty string for the version row.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (versionName == null) {
                versionName = "";
            }
            ArrayList localList = list2;
            // Signed-in users see their full name and the Account action; others see the login
            // label and the Login action. A null full name becomes an empty title.
            String displayName = user.getSignedIn() ? user.getFullName() : viewModel.getStringRes(R.string.settings_register_login);
            if (displayName == null) {
                displayName = "";
            }
            SettingsAction settingsAction = user.getSignedIn() ? SettingsAction.Account : SettingsAction.Login;
            // linkArrow follows the sign-in state, so the first row differs in one more flag
            // between the two cases.
            boolean linkArrow = user.getSignedIn();
            (list = localList).add(new SettingsModel(displayName, null, settingsAction, false, linkArrow, false, false, false, 234, null));
            // The subscription row appears only for users without a subscription.
            if (!viewModel.profileManager.hasSubscription()) {
                list.add(new SettingsModel(viewModel.getStringRes(R.string.settings_subscription), null, SettingsAction.Subscription, false, false, false, false, false, 250, null));
            }
            list.add(new SettingsModel(viewModel.getStringRes(R.string.settings_notification), "", SettingsAction.Notification, false, true, true, false, false, 200, null));
            // The country entry is built but not added to the list.
            new SettingsModel(viewModel.getStringRes(R.string.settings_country), country.toString(), SettingsAction.Country, true, true, false, false, false, 224, null);

            // The theme row shows the label of the stored theme; the audio row opens the autoplay
            // setting.
            list.add(new SettingsModel(viewModel.getStringRes(R.string.settings_theme), selectedThemeLabel, SettingsAction.Theme, true, true, false, false, false, 224, null));
            list.add(new SettingsModel(viewModel.getStringRes(R.string.settings_audio_title), null, SettingsAction.Audio, false, true, false, false, false, 234, null));

            // configManager is cast to RemoteConfigLoader, so it must be of that type or the build
            // fails with ClassCastException.
            RemoteConfigLoader cfg = (RemoteConfigLoader) viewModel.configManager;
            boolean cmpEnabled = cfg.isConsentManagerEnabled();
            boolean gdpr = viewModel.cmpManager.isGdpr;

            // The consent manager row needs both the remote switch and the GDPR flag; if either is
            // false, the row is left out.
            if ((cmpEnabled) && gdpr) {
                list.add(
                        new SettingsModel(
                                viewModel.getStringRes(R.string.settings_consent_manager),
                                null,
                                SettingsAction.ConsentManager,
                                false,
                                false,
                                false,
                                false,
                                false,
                                250,
                                null
                        )
                );
            }
            ArrayList localArrayList2 = list;
            localArrayList2.add(new SettingsModel(viewModel.getStringRes(R.string.settings_feedback), null, SettingsAction.Feedback, false, false, true, false, false, 218, null));
            String contact =
                    viewModel.getStringRes(R.string.settings_contact);
            SettingsAction contactAction = SettingsAction.Contact;
            list.add(
                    new SettingsModel(contact, null, contactAction, false, false, false, false, false, 250, null)
            );

            String imprintTitle = viewModel.getStringRes(R.string.settings_imprint);
            SettingsAction imprint = SettingsAction.Imprint;
            list.add(
                    new SettingsModel(imprintTitle, null, imprint, false, false, false, false, false, 250, null)
            );

            String termsTitle = viewModel.getStringRes(R.string.settings_terms_and_condition);
            SettingsAction terms = SettingsAction.TermsAndCondition;
            list.add(
                    new SettingsModel(termsTitle, null, terms, false, false, false, false, false, 250, null)
            );

            // settings_version is a format string, and the version name fills its placeholder.
            String versionTitle = context.getString(
                    R.string.settings_version, versionName
            );
            SettingsAction none = SettingsAction.None;
            // The version row carries SettingsAction.None, which has no slot in
            // SettingsActionMappings, so a switch over that table sends it to the default branch.
            list.add(
                    new SettingsModel(versionTitle, null, none, false, false, true, true, false, 154, null)
            );
            return list;

        } catch (Throwable localThrowable) {
            // Any failure while building, including unchecked ones from the casts, leaves the
            // published rows unchanged, though country and autoplay may already have been set.
            throw rethrow(localThrowable);
        }
    }

    /** Builds the rows for the given user and publishes them. */
    public final void loadSection(User user) {
        // The rows are rebuilt in full on each call, so a changed user or preference shows only
        // after another call.
        this.mutableSettingsItems.setValue(buildSettingsItems(this, user));
    }

    /** Stores whether audio plays on automatically (read as "audio_auto_play") and publishes it. */
    public final void toggleLeandingAudio(boolean enabled) {
        // The key matches the one buildSettingsItems reads, so the next rebuild sees the same
        // value.
        this.userManager.userPreferencesManager.putBoolean("audio_auto_play", enabled);
        this.mutableAudioAutoplay.setValue(Boolean.valueOf(enabled));
    }

    // Rethrows checked exceptions (e.g. from getPackageInfo) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The declared RuntimeException is never returned. It only lets callers write throw
        // rethrow(x), so the calling method needs no return statement after it.
        throw (T) thrown;
    }

}

package settings;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.r0_2;

import app.config.AppPreferencesManager;
import app.config.AppPreferencesManagerImpl;
import app.config.ConfigManager;
import app.config.PreferenceStore;
import app.config.RemoteConfigLoader;
import app.consent.ConsentManagerController;
import app.coroutine.CoroutineDispatchers;
import app.di.AccountRepository;
import app.network.config.ConfigHelper;
import app.profile.ProfileManager;

import billing.BillingProvider;

import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.VampApp;
import ch.nzz.vamp.data.model.CountryModel;
import ch.nzz.vamp.data.model.SettingsAction;
import ch.nzz.vamp.data.model.SettingsModel;
import ch.nzz.vamp.data.model.User;

import java.util.ArrayList;

import tracking.SessionTracker;

/**
 * Exposes the settings rows, the country and the autoplay state, each mutable field sharing one
 * instance with its public counterpart.
 */
public final class SettingsViewModel extends AndroidViewModel {
    public final AccountRepository userManager;
    public final AppPreferencesManager appPreferencesManager;
    public final BillingProvider customerConfigurator;
    public final CoroutineDispatchers coroutineDispatchers;
    public final ConsentManagerController cmpManager;
    public final ConfigManager configManager;
    public final ProfileManager profileManager;
    public final r0_2 mutableSettingsItems;
    public final r0_2 settingsItems;
    public final r0_2 mutableCountry;
    public final r0_2 country;
    public final r0_2 mutableAudioAutoplay;
    public final r0_2 audioAutoplay;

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
        // The mutable and public fields point to the same object, so writes through one are seen
        // through the other.
        r0_2 settingsItemsData = new r0_2();
        this.mutableSettingsItems = settingsItemsData;
        this.settingsItems = settingsItemsData;
        r0_2 countryData = new r0_2();
        this.mutableCountry = countryData;
        this.country = countryData;
        r0_2 audioAutoplayData = new r0_2();
        this.mutableAudioAutoplay = audioAutoplayData;
        this.audioAutoplay = audioAutoplayData;
    }

    public final String getStringRes(int resId) {
        String string;
        string = getApplication().getString(resId);

        return string;
    }

    /**
     * Builds the ordered list of rows and also publishes the resolved country and the autoplay
     * flag as a side effect.
     */
    public static final ArrayList buildSettingsItems(SettingsViewModel viewModel, User user) {
        ArrayList list;
        try {

            AppPreferencesManager appPrefs = viewModel.appPreferencesManager;
            AccountRepository userRepo = viewModel.userManager;

            // Autoplay defaults to true when no value is stored.
            Boolean audioAutoplay = ((PreferenceStore) userRepo.preferenceStore).getBoolean("audio_auto_play", true);
            boolean isAudioAutoPlay = audioAutoplay;
            String selectedThemeLabel;
            // The stored theme is 1 for light and 2 for dark; -1 or any other value shows the
            // system label.
            int mode = ((SharedPreferences) ((AppPreferencesManagerImpl) appPrefs).preferences).getInt("theme", -1);
            if (mode != 1) {
                if (mode != 2) {
                    selectedThemeLabel = viewModel.getStringRes(R.string.settings_theme_system);
                } else {
                    selectedThemeLabel = viewModel.getStringRes(R.string.settings_theme_dark);
                }
            } else {
                selectedThemeLabel = viewModel.getStringRes(R.string.settings_theme_light);
            }

            // The country falls back from the user's own to the default, and Unknown becomes CH,
            // so the published value is never Unknown unless getDefaultCountry() returns null.
            CountryModel userCountry = user.getCountry();
            if (userCountry == null) {
                userCountry = user.getDefaultCountry();
            }
            if (userCountry == CountryModel.Unknown) {
                userCountry = CountryModel.CH;
            }
            CountryModel country = userCountry;
            viewModel.mutableCountry.k(userCountry);

            viewModel.mutableAudioAutoplay.k(Boolean.valueOf(isAudioAutoPlay));

            ConfigHelper configHelper = VampApp.initLock;
            VampApp applicationInstance = VampApp.instance;
            SessionTracker tracker = applicationInstance.sessionTracker;
            ArrayList list2 = new ArrayList();
            if (tracker != null) {
                tracker.cacheTracker.getClass();
            }
            Context context = viewModel.getApplication();
            // getPackageInfo declares a checked exception, which is passed on through rethrow
            // below.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (versionName == null) {
                versionName = "";
            }
            ArrayList localList = list2;
            // A signed-in user sees their full name and opens Account, while a signed-out user
            // sees the login text and opens Login without a link arrow.
            String displayName = user.getSignedIn() ? user.getFullName() : viewModel.getStringRes(R.string.settings_register_login);
            if (displayName == null) {
                displayName = "";
            }
            SettingsAction settingsAction = user.getSignedIn() ? SettingsAction.Account : SettingsAction.Login;
            boolean linkArrow = user.getSignedIn();
            (list = localList).add(new SettingsModel(displayName, null, settingsAction, false, linkArrow, false, false, false, 234, null));
            // The subscription row appears only for users without a subscription.
            if (!viewModel.profileManager.hasSubscription()) {
                list.add(new SettingsModel(viewModel.getStringRes(R.string.settings_subscription), null, SettingsAction.Subscription, false, false, false, false, false, 250, null));
            }
            list.add(new SettingsModel(viewModel.getStringRes(R.string.settings_notification), "", SettingsAction.Notification, false, true, true, false, false, 200, null));
            // The country entry is built but not added to the list.
            new SettingsModel(viewModel.getStringRes(R.string.settings_country), country.toString(), SettingsAction.Country, true, true, false, false, false, 224, null);

            RemoteConfigLoader cfg = (RemoteConfigLoader) viewModel.configManager;
            boolean cmpEnabled = cfg.isConsentManagerEnabled();
            boolean gdpr = viewModel.cmpManager.isGdpr;

            // The consent-manager row needs both the remote flag and GDPR applicability.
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

            // The version row is always last and uses SettingsAction.None; an unreadable version
            // name becomes "".
            String versionTitle = context.getString(
                    R.string.settings_version, versionName
            );
            SettingsAction none = SettingsAction.None;
            list.add(
                    new SettingsModel(versionTitle, null, none, false, false, true, true, false, 154, null)
            );
            return list;

        } catch (Throwable localThrowable) {
            throw rethrow(localThrowable);
        }
    }

    // Rethrows checked exceptions (e.g. from getPackageInfo) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

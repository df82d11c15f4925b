/*
 * Supplies Koin with object factories through one two-argument function class, where the integer
 * index alone decides what invoke builds. The companion holds one instance for each index from 0
 * to 29. Koin calls invoke with the resolving scope and the call's parameters, and each branch
 * pulls its constructor arguments from that scope by type. Indices 22, 25 and 27 open preference
 * files through providePreferences. The store branches at 23, 26 and 28 then look up
 * SharedPreferences with named qualifiers whose strings equal those file names.
 */
package app.actions

import android.content.Context
import android.content.SharedPreferences
import app.config.AppPreferencesManager
import app.config.BaumRepository
import app.config.ConfigManager
import app.config.ConfigStore
import app.config.FlavorConfigStore
import app.config.FlavorSettingsStore
import app.config.RemoteConfigLoader
import app.config.RequestSigner
import app.config.SimplePreferenceStore
import app.config.ThunderApiClient
import app.config.PreferenceStore
import app.connectivity.AirplaneModeChecker
import app.coroutine.CoroutineDispatchers
import app.core.RunOnDispatcherRepository
import app.di.AccountRepository
import app.di.BaumService
import app.di.BaumServiceImpl
import app.di.ConversionUseCase
import app.di.OnboardingUseCase
import app.di.ToggleBookmarkUseCase
import app.font.FontChangeManager
import app.font.FontSizeProvider
import app.json.GsonProvider
import app.navigation.SideNavigationMapper
import app.navigation2.ConfigFactory
import app.navigation2.CustomerSettings
import flavor.FlavorConfigurator
import app.notifications.EmptyLoader
import app.notifications.NotificationPermissionManager
import app.consent.ConsentManagerController
import app.playback.PlaybackEvents
import app.player.MediaPlayerHolder
import playback.PlaybackController
import app.profile.AccountSessionRepository
import app.profile.C1UserRepository
import app.profile.EncryptedPrefsStore
import app.profile.PianoSubscriptionManager
import app.profile.ProfileManager
import app.purchase.ProfileRepository
import app.rating.InAppReviewManager
import app.tracking.TrackingManager
import ixdadex.IxdaDexViewModel
import ch.nzz.vamp.data.domain.comscore.CHMComscoreService
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Extending Lambda with arity 2 and implementing the two-parameter function type lets one class
 * stand in for every definition; index is fixed at construction, so an instance always builds the
 * same kind of object.
 */
class KoinDefinitions(val index: Int) : Lambda<Any>(2), (Scope, ParametersHolder) -> Any {

    /**
     * Field names do not decide what gets built, only the index does: appViewModel, index 0,
     * builds a HomeViewModel, and connectorService, index 1, builds an InAppReviewManager.
     */
    companion object {
        val appViewModel = KoinDefinitions(0)
        val connectorService = KoinDefinitions(1)
        val simpleViewModel = KoinDefinitions(2)
        val reusableFactory = KoinDefinitions(3)
        val contextHelper = KoinDefinitions(4)
        val plainSingleton = KoinDefinitions(5)
        val contextRepository = KoinDefinitions(6)
        val userRepository = KoinDefinitions(7)
        val sessionStore = KoinDefinitions(8)
        val articleRepository = KoinDefinitions(9)
        val articleSource = KoinDefinitions(10)
        val bookmarkRepository = KoinDefinitions(11)
        val remoteSource = KoinDefinitions(12)
        val contentRepository = KoinDefinitions(13)
        val contentUseCase = KoinDefinitions(14)
        val sectionUseCase = KoinDefinitions(15)
        val feedUseCase = KoinDefinitions(16)
        val trackingStore = KoinDefinitions(17)
        val comscoreService = KoinDefinitions(18)
        val adsRepository = KoinDefinitions(19)
        val adsUseCase = KoinDefinitions(20)
        val connectivityMonitor = KoinDefinitions(21)
        val purchasesPreferences = KoinDefinitions(22)
        val purchasesStore = KoinDefinitions(23)
        val preferencesStore = KoinDefinitions(24)
        val userPreferences = KoinDefinitions(25)
        val userPreferencesStore = KoinDefinitions(26)
        val appPreferences = KoinDefinitions(27)
        val appPreferencesStore = KoinDefinitions(28)
        /**
         * Index 29 has no branch of its own and reaches the else arm of invoke, so it yields a
         * BaumRepository; any index above 29 would do the same.
         */
        val defaultStore = KoinDefinitions(29)
    }

    // Each instance builds the definition selected by its index
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Each get resolves by type from the same scope, so every dependency a branch names must
        // be defined there, or Koin throws when that branch runs rather than when the instance is
        // created.
        return when (index) {
            // Twenty arguments in constructor order; the last get has no explicit type, so Kotlin
            // infers it from the type of HomeViewModel's twentieth constructor parameter.
            0 -> HomeViewModel(
                scope.androidApplication(),
                scope.get<ConfigManager>(),
                scope.get<CustomerSettings>(),
                scope.get<ProfileManager>(),
                scope.get<AccountRepository>(),
                scope.get<ConversionUseCase>(),
                scope.get<AppPreferencesManager>(),
                scope.get<BaumService>(),
                scope.get<ToggleBookmarkUseCase>(),
                scope.get<TrackingManager>(),
                scope.get<InAppReviewManager>(),
                scope.get<ConsentManagerController>(),
                scope.get<GsonProvider>(),
                scope.get<FontChangeManager>(),
                scope.get<CoroutineDispatchers>(),
                scope.get<PlaybackEvents>(),
                scope.get<RunOnDispatcherRepository>(),
                scope.get<AirplaneModeChecker>(),
                scope.get<NotificationPermissionManager>(),
                scope.get()
            )

            1 -> InAppReviewManager(
                scope.get<Context>(),
                scope.get<ConfigManager>(),
                scope.get<AppPreferencesManager>()
            )

            2 -> IxdaDexViewModel(scope.get<ConfigManager>())
            // Indices 3, 5, 8 and 21 take no dependencies, so these branches never read from the
            // scope.
            3 -> PlaybackController()
            4 -> MediaPlayerHolder(scope.get<Context>())
            5 -> PlaybackEvents()
            6 -> ConfigFactory(
                scope.get<Context>(),
                scope.get<GsonProvider>()
            )

            7 -> CustomerSettings(
                scope.get<ConfigManager>(),
                scope.get<TrackingManager>()
            )

            8 -> CoroutineDispatchers()
            // Asks the scope for a BaumRepository, the same type that the else arm of this method
            // builds.
            9 -> BaumServiceImpl(
                scope.androidApplication(),
                scope.get<ConfigManager>(),
                scope.get<BaumRepository>(),
                scope.get<AppPreferencesManager>(),
                scope.get<ConversionUseCase>(),
                scope.get<SideNavigationMapper>(),
                scope.get<GsonProvider>()
            )

            10 -> ToggleBookmarkUseCase(
                scope.get<ProfileManager>(),
                scope.get<TrackingManager>()
            )

            11 -> OnboardingUseCase(
                scope.get<ConfigManager>(),
                scope.get<AppPreferencesManager>(),
                scope.get<EmptyLoader>()
            )

            12 -> ConversionUseCase(scope.get<ThunderApiClient>())
            13 -> AccountRepository(
                scope.get<ConfigManager>(),
                scope.get<ConfigStore>(),
                scope.get<AppPreferencesManager>(),
                scope.get<RequestSigner>()
            )

            14 -> C1UserRepository(
                scope.get<ConfigManager>(),
                scope.get<AccountRepository>(),
                scope.get<ConfigStore>(),
                scope.get<AppPreferencesManager>(),
                scope.get<GsonProvider>()
            )

            15 -> PianoSubscriptionManager(
                scope.get<ConfigManager>(),
                scope.get<EncryptedPrefsStore>(),
                scope.get<GsonProvider>()
            )

            // Resolving this pulls in the chain C1UserRepository (index 14), which itself needs
            // AccountRepository (index 13), plus PianoSubscriptionManager (index 15); index 20
            // shares the C1UserRepository dependency.
            16 -> AccountSessionRepository(
                scope.get<ConfigManager>(),
                scope.get<C1UserRepository>(),
                scope.get<PianoSubscriptionManager>()
            )

            17 -> ConsentManagerController(
                scope.get<ConfigManager>(),
                scope.get<GsonProvider>()
            )

            18 -> CHMComscoreService(scope.get<Context>())
            19 -> FontSizeProvider(
                scope.get<ConfigManager>(),
                scope.get<AppPreferencesManager>()
            )

            20 -> ProfileRepository(
                scope.get<C1UserRepository>(),
                scope.get<ConfigManager>(),
                scope.get<PreferenceStore>()
            )

            21 -> GsonProvider()
            // Indices 22, 25 and 27 all delegate here, and providePreferences switches on the same
            // index to pick the file; its SharedPreferences result is returned as Any like every
            // other branch.
            22 -> providePreferences(
                scope,
                params
            )

            // Looks up SharedPreferences by a named qualifier rather than by type alone, because
            // three files share that type; this name equals the file index 22 opens.
            23 -> SimplePreferenceStore(
                scope.get<SharedPreferences>(named("com.prirovan.connector.sdk.purchases"))
            )

            24 -> RemoteConfigLoader(scope.get<FlavorConfigurator>())
            25 -> providePreferences(
                scope,
                params
            )

            // Same pattern as index 23: user_preferences is the file index 25 opens, and index 28
            // below pairs app_preferences with index 27.
            26 -> FlavorConfigStore(
                scope.get<SharedPreferences>(named("user_preferences")),
                scope.get<FlavorConfigurator>(),
                scope.get<GsonProvider>()
            )

            27 -> providePreferences(
                scope,
                params
            )

            28 -> FlavorSettingsStore(
                scope.get<SharedPreferences>(named("app_preferences")),
                scope.get<FlavorConfigurator>(),
                scope.get<GsonProvider>()
            )

            else -> BaumRepository()
        }
    }

    // Opens the private preferences file that belongs to this definition's index
    fun providePreferences(scope: Scope, params: ParametersHolder): SharedPreferences {
        // Mode 0 is Context.MODE_PRIVATE, and going through applicationContext ties the
        // preferences to the application rather than to an activity. Index 27, and any index other
        // than 22 and 25, falls into else and gets app_preferences.
        return when (index) {
            22 -> scope.androidApplication().applicationContext
                .getSharedPreferences(
                    "com.prirovan.connector.sdk.purchases",
                    0
                )

            25 -> scope.androidApplication().applicationContext
                .getSharedPreferences(
                    "user_preferences",
                    0
                )

            else -> scope.androidApplication().applicationContext
                .getSharedPreferences(
                    "app_preferences",
                    0
                )
        }
    }
}

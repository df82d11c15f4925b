/*
 * Holds Koin definition lambdas that each take a Scope and a ParametersHolder and return a new
 * instance, resolving constructor arguments from the scope by type; none of them reads the
 * ParametersHolder. Most are one-step constructors, but the encrypted preferences definition runs
 * a fixed sequence: it checks the master key spec, creates the Android Keystore key if missing,
 * loads two keysets stored in SharedPreferences under that key, and wraps the resulting primitives
 * in a CredentialsStore. Three non-definition callbacks sit alongside: a no-op taking a flag and a
 * PLYError, a resolver that maps sticky-bar anchor names to a WebView of the current detail
 * fragment, and a resolver that always returns null. Apart from the keystore and preference files
 * touched by the encrypted definition, the lambdas keep no state of their own.
 */
package app.config

import android.app.Application
import android.content.Context
import android.security.keystore.KeyProperties
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.security.crypto.EncryptedSharedPreferences
import app.webview.WebViewFragment
import ch.nzz.vamp.MainActivity
import app.login.LoginViewModel
import app.login.SimpleStore
import io.fenteno.models.PLYError
import java.security.KeyStore
import javax.crypto.KeyGenerator
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.profile.ProfileManager
import app.profile.EncryptedPrefsStore
import androidx.security.crypto.MasterKeys
import app.credentials.CredentialsStore
import com.google.crypto.tink.daead.DeterministicAeadConfig
import app.deterministic.AeadRegistration
import app.aead.RegistryCallback
import com.google.crypto.tink.aead.AeadConfig
import app.keyset.KeysetManagerBuilder
import app.keyset.KeysetManager
import app.keyset.a
import app.crypto.CryptoConfig
import com.google.crypto.tink.Aead
import com.google.crypto.tink.DeterministicAead
import app.coroutine.CoroutineDispatchers
import app.di.AccountRepository
import app.di.OnboardingUseCase
import app.consent.ConsentManagerController
import app.tracking.TrackingManager
import app.tracking.ConsentTrackingManager
import app.navigation.SideNavigationMapper
import app.navigation.SectionUrlResolver
import app.flavor.FlavorHolder
import flavor.FlavorConfigurator
import config.BillingProvider
import app.gemeinde.MunicipalityViewModel
import app.engine.EngineHolder
import app.purchase.SettingsRepository
import app.settings.CountrySettingsViewModel
import app.subscription.SubscriptionViewModel
import app.onboarding.NotificationSettingsViewModel
import app.ui.binding.WebviewFragmentBinding
import app.core.RunOnDispatcherRepository
import home.navigation.DeepLinkHandler
import downloads.DownloadManagerHolder
import app.webview.WebViewScripts
import app.webview.WebViewPerformanceTracker
import settings.SettingsViewModel
import app.offer.OfferViewModel
import app.viewmodel.AccountViewModel
import app.notifications.EmptyLoader
import app.notifications.NotificationPermissionManager
import app.font.FontChangeManager
import app.json.GsonProvider
import app.article.ArticleViewModel
import app.factory.FactoryHelper
import app.connectivity.AirplaneModeChecker

/**
 * Koin bean definitions and small callbacks used by the app's modules.
 *
 * Each property is a Kotlin lambda stored on a singleton object, so the
 * definitions can be referenced by name.
 */
object KoinDefinitions {

    /** Provides [RequestSigner]. */
    val singleProviderDefinition: Function2<Scope, ParametersHolder, RequestSigner> =
        { scope, _ ->
            val signer: ConfigManager = scope.get()
            RequestSigner(signer)
        }

    /** Provides [ThunderApiClient]. */
    val singleQueryDefinition: Function2<Scope, ParametersHolder, ThunderApiClient> =
        { scope, _ ->
            val config: ConfigManager = scope.get()
            ThunderApiClient(config)
        }

    /** Provides [EncryptedPrefsStore], backed by a Keystore-encrypted [CredentialsStore]. */
    val encryptedPrefsDefinition: Function2<Scope, ParametersHolder, EncryptedPrefsStore> =
        { scope, _ ->
            val spec = MasterKeys.AES256_GCM_SPEC

            require(spec.keySize == 256) {
                "invalid key size, want 256 bits got ${spec.keySize} bits"
            }

            require(spec.blockModes.contentEquals(arrayOf("GCM"))) {
                "invalid block mode, want GCM got ${spec.blockModes.contentToString()}"
            }

            require(spec.purposes == (KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)) {
                "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got ${spec.purposes}"
            }

            require(spec.encryptionPaddings.contentEquals(arrayOf("NoPadding"))) {
                "invalid padding mode, want NoPadding got ${spec.encryptionPaddings.contentToString()}"
            }

            if (spec.isUserAuthenticationRequired) {
                // A spec that requires user authentication must allow at least one second of
                // validity, so keys that would need authentication on every single use are
                // rejected. For example, a duration of 0 makes require throw
                // IllegalArgumentException, while 30 passes. The throw ends the definition before
                // any key is looked up or generated.
                require(spec.userAuthenticationValidityDurationSeconds >= 1) {
                    "per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)"
                }
            }

            val spec_keystoreAlias = spec.keystoreAlias
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            if (!keyStore.containsAlias(spec_keystoreAlias)) {
                // Runs only when the alias is not yet in the Android Keystore, so on later
                // launches the existing key under the same alias is reused instead of replaced.
                // The generator is requested from the AndroidKeyStore provider, which keeps the
                // generated key in that keystore rather than in app memory.
                val keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore"
                )
                // Initialising with the spec checked above fixes the key parameters: 256-bit AES,
                // GCM, NoPadding, encrypt and decrypt purposes, and the spec's alias. init must
                // run before generateKey, or generation has no parameters to use.
                keyGenerator.init(spec)
                // The returned SecretKey is discarded because the key is stored in the keystore
                // under the spec's alias. Later steps refer to it only through the
                // android-keystore URI built from that alias.
                keyGenerator.generateKey()
            }

            val context: Context = scope.get()
            val scheme = EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV
            val valueScheme = EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            // Reading the field forces the class's static initialisation.
            val keysetConstants = DeterministicAeadConfig.AES_SIV_TYPE_URL
            CryptoConfig.registerCallback(RegistryCallback(9), true)
            CryptoConfig.registerWrapper(AeadRegistration())
            AeadConfig.register()
            val keysetManagerBuilder = KeysetManagerBuilder()
            keysetManagerBuilder.keyTemplate = scheme.a
            keysetManagerBuilder.useSharedPreferences(context, "__androidx_security_crypto_encrypted_prefs_key_keyset__")
            val keysetManagerBuilder_setMasterKeyUri = "android-keystore://$spec_keystoreAlias"
            require(keysetManagerBuilder_setMasterKeyUri.startsWith("android-keystore://")) {
                "key URI must start with android-keystore://"
            }
            keysetManagerBuilder.masterKeyUri = keysetManagerBuilder_setMasterKeyUri
            val km = synchronized(keysetManagerBuilder) {
                // The URI was assigned just above, so this branch runs here; the guard only skips
                // master key loading for a builder without a URI. By this point the keystore key
                // for the alias exists, since it was created earlier when missing.
                if (keysetManagerBuilder.masterKeyUri != null) {
                    // The master key is stored on the builder before loadKeysetManager is called
                    // on that same builder in the next step, so this assignment has to come first.
                    keysetManagerBuilder.masterKey = keysetManagerBuilder.loadMasterKey()
                }
                // Loads the key-name keyset kept in the preferences file named above. Its template
                // comes from the AES256_SIV key scheme, and the loaded manager is stored on the
                // builder before the wrapper is built.
                keysetManagerBuilder.keysetManager = keysetManagerBuilder.loadKeysetManager()
                // The block's value becomes km. Its keyset handle is read under km's lock and
                // turned into a DeterministicAead, so the same preference name always encrypts to
                // the same ciphertext and stored entries can be found again by name.
                KeysetManager(keysetManagerBuilder)
            }
            val keyHandle = synchronized(km) { km.keysetManager.keysetHandle }
            val keysetManagerBuilder2 = KeysetManagerBuilder()
            keysetManagerBuilder2.keyTemplate = valueScheme.a
            keysetManagerBuilder2.useSharedPreferences(context, "__androidx_security_crypto_encrypted_prefs_value_keyset__")
            val keysetManagerBuilder2_setMasterKeyUri = "android-keystore://$spec_keystoreAlias"
            require(keysetManagerBuilder2_setMasterKeyUri.startsWith("android-keystore://")) {
                "key URI must start with android-keystore://"
            }
            keysetManagerBuilder2.masterKeyUri = keysetManagerBuilder2_setMasterKeyUri
            val km2 = synchronized(keysetManagerBuilder2) {
                // Same sequence as the key keyset, but for values. It uses its own preferences
                // entry and the AES256_GCM value template, and it is wrapped by the same keystore
                // alias as the key keyset.
                if (keysetManagerBuilder2.masterKeyUri != null) {
                    // Loaded before loadKeysetManager for the same ordering reason as the key
                    // keyset. Both builders end up referring to the one keystore key created or
                    // found above.
                    keysetManagerBuilder2.masterKey = keysetManagerBuilder2.loadMasterKey()
                }
                // Loads the value keyset. Its handle is turned into a non-deterministic Aead, so
                // equal values stored under different names give unrelated ciphertexts, unlike the
                // deterministic handling of names.
                keysetManagerBuilder2.keysetManager = keysetManagerBuilder2.loadKeysetManager()
                // This becomes km2, the source of the value handle. Both handles feed one
                // CredentialsStore over a separate private preferences file, and
                // EncryptedPrefsStore wraps that store. Each call of this definition repeats the
                // whole sequence, including keystore and preference access.
                KeysetManager(keysetManagerBuilder2)
            }
            val valueHandle = synchronized(km2) { km2.keysetManager.keysetHandle }

            val aeadProvider = valueHandle.getPrimitive(Aead::class.java) as Aead
            val deterministicAeadProvider = keyHandle.getPrimitive(DeterministicAead::class.java)
                as DeterministicAead
            val sharedPreferences = context.getSharedPreferences("piano_creds", Context.MODE_PRIVATE)
            val credentialsStore = CredentialsStore(sharedPreferences, deterministicAeadProvider, aeadProvider)
            EncryptedPrefsStore(credentialsStore)
        }

    /** Provides [SideNavigationMapper]. */
    val singleAdapterDefinition: Function2<Scope, ParametersHolder, SideNavigationMapper> =
        { scope, _ ->
            val config: FlavorConfigurator = scope.get()
            SideNavigationMapper(config)
        }

    /** Provides [SectionUrlResolver]. */
    val singleCombinedAdapterDefinition: Function2<Scope, ParametersHolder, SectionUrlResolver> =
        { scope, _ ->
            val signer: ConfigManager = scope.get()
            val billing: BillingProvider = scope.get()
            SectionUrlResolver(signer, billing)
        }

    /** No-op callback taking a flag and a [PLYError]. */
    val singleDismissDefinition: Function2<Boolean, PLYError?, Unit> = { _, _ -> }

    /** Resolves the sticky bar WebView of the current detail fragment for the given anchor name. */
    val stickyBarWebViewResolver: Function2<FragmentActivity, String, WebView?> = { holder, anchorName ->
        val mainActivity = holder as MainActivity
        val detailFragment: WebViewFragment? = mainActivity.getCurrentDetailFragment()
        if (detailFragment == null) {
            // Reached when the activity has no current detail fragment, so callers get no WebView.
            // The holder is cast to MainActivity beforehand, and that cast throws
            // ClassCastException for any other FragmentActivity.
            null
        } else {
            // The binding is nullable, so the safe calls below return null when the fragment has
            // no binding. This holds even when the anchor name matches one of the two recognised
            // names.
            val viewBinding: WebviewFragmentBinding? = detailFragment.binding
            // Only two anchor names are recognised; the bottom anchor maps to the binding's
            // bottom inline WebView and the top anchor to its top inline WebView.
            if (anchorName == "#nzzstickybarbottom") {
                // The match is exact and case-sensitive. "#nzzstickybarbottom" returns the bottom
                // inline WebView, but the same text without the leading '#' falls through to the
                // final branch.
                viewBinding?.bottomInlineWebview
            } else if (anchorName == "#nzzstickybartop") {
                // "#nzzstickybartop" returns the top inline WebView of the same binding, or null
                // when the binding is absent.
                viewBinding?.topInlineWebview
            } else {
                // Any other anchor name, including an empty string, produces null. Callers
                // therefore have to handle a missing WebView even when a detail fragment is shown.
                null
            }
        }
    }

    /** Resolver that never returns a WebView. */
    val emptyStickyBarResolver: Function2<FragmentActivity, String, WebView?> = { _, _ -> null }

    /** Provides [DeepLinkHandler]. */
    val singleStorageDefinition: Function2<Scope, ParametersHolder, DeepLinkHandler> =
        { scope, _ ->
            val config: ConfigManager = scope.get()
            DeepLinkHandler(config)
        }

    /** Provides [DownloadManagerHolder]. */
    val singleContextHolderDefinition: Function2<Scope, ParametersHolder, DownloadManagerHolder> =
        { scope, _ ->
            val context: Context = scope.get()
            DownloadManagerHolder(context)
        }

    /** Provides [RunOnDispatcherRepository]. */
    val singleWrapperDefinition: Function2<Scope, ParametersHolder, RunOnDispatcherRepository> =
        { scope, _ ->
            val dispatchers: CoroutineDispatchers = scope.get()
            RunOnDispatcherRepository(dispatchers)
        }

    /** Provides [MunicipalityViewModel]. */
    val viewModelPlainDefinition: Function2<Scope, ParametersHolder, MunicipalityViewModel> =
        { _, _ -> MunicipalityViewModel() }

    /** Provides [FactoryHelper]. */
    val factoryDefinition: Function2<Scope, ParametersHolder, FactoryHelper> =
        { _, _ -> FactoryHelper() }

    /** Provides [EngineHolder]. */
    val singleEngineDefinition: Function2<Scope, ParametersHolder, EngineHolder> =
        { scope, _ ->
            val appPreferencesManager: ConfigManager = scope.get()
            EngineHolder(appPreferencesManager)
        }

    /** Provides [FlavorHolder]. */
    val singleFlowDefinition: Function2<Scope, ParametersHolder, FlavorHolder> =
        { scope, _ ->
            val configurator: FlavorConfigurator = scope.get()
            FlavorHolder(configurator)
        }

    /** Provides [SimpleStore]. */
    val singleEmptyDefinition: Function2<Scope, ParametersHolder, SimpleStore> =
        { _, _ -> SimpleStore() }

    /** Provides [LoginViewModel]. */
    val viewModelScreenDefinition: Function2<Scope, ParametersHolder, LoginViewModel> =
        { scope, _ ->
            val accountRepository: AccountRepository = scope.get()
            val billingProvider: ProfileManager = scope.get()
            val pianoIdManager: TrackingManager = scope.get()
            val appPreferencesManager: SimpleStore = scope.get()
            val coroutineDispatchers: CoroutineDispatchers = scope.get()
            LoginViewModel(
                accountRepository,
                billingProvider,
                pianoIdManager,
                appPreferencesManager,
                coroutineDispatchers
            )
        }

    /** Provides [EmptyLoader]. */
    val singleLoaderDefinition: Function2<Scope, ParametersHolder, EmptyLoader> =
        { _, _ -> EmptyLoader() }

    /** Provides [NotificationPermissionManager]. */
    val singleGatewayDefinition: Function2<Scope, ParametersHolder, NotificationPermissionManager> =
        { scope, _ ->
            val context: Context = scope.get()
            NotificationPermissionManager(context)
        }

    /** Provides [NotificationSettingsViewModel]. */
    val viewModelSearchDefinition: Function2<Scope, ParametersHolder, NotificationSettingsViewModel> =
        { scope, _ ->
            val onboardingUseCase: OnboardingUseCase = scope.get()
            val profileManager: ProfileManager = scope.get()
            val trackingManager: TrackingManager = scope.get()
            val coroutineDispatchers: CoroutineDispatchers = scope.get()
            NotificationSettingsViewModel(
                onboardingUseCase, profileManager, trackingManager, coroutineDispatchers
            )
        }

    /** Provides [ArticleViewModel]. */
    val viewModelFeedDefinition: Function2<Scope, ParametersHolder, ArticleViewModel> =
        { scope, _ ->
            val fontChangeManager: FontChangeManager = scope.get()
            ArticleViewModel(fontChangeManager)
        }

    /** Provides [WebViewScripts]. */
    val factoryRouterDefinition: Function2<Scope, ParametersHolder, WebViewScripts> =
        { scope, _ ->
            val context: Context = scope.get()
            val appPreferencesManager: ConfigManager = scope.get()
            val gsonProvider: GsonProvider = scope.get()
            val fontChangeManager: FontChangeManager = scope.get()
            val appPreferencesManager2: AppPreferencesManager = scope.get()
            WebViewScripts(context, appPreferencesManager, gsonProvider, fontChangeManager, appPreferencesManager2)
        }

    /** Provides [WebViewPerformanceTracker]. */
    val singleSessionDefinition: Function2<Scope, ParametersHolder, WebViewPerformanceTracker> =
        { _, _ -> WebViewPerformanceTracker() }

    /** Provides [SettingsViewModel]. */
    val viewModelLoginDefinition: Function2<Scope, ParametersHolder, SettingsViewModel> =
        { scope, _ ->
            val application: Application = scope.androidApplication()
            val accountRepository: AccountRepository = scope.get()
            val appConfig: ConfigManager = scope.get()
            val billingProvider: ProfileManager = scope.get()
            val appPreferencesManager: AppPreferencesManager = scope.get()
            val pianoIdManager: BillingProvider = scope.get()
            val coroutineDispatchers: CoroutineDispatchers = scope.get()
            val consentManagerController: ConsentManagerController = scope.get()
            SettingsViewModel(
                application,
                accountRepository,
                appConfig,
                billingProvider,
                appPreferencesManager,
                pianoIdManager,
                coroutineDispatchers,
                consentManagerController
            )
        }

    /** Provides [OfferViewModel]. */
    val viewModelOfferDefinition: Function2<Scope, ParametersHolder, OfferViewModel> =
        { scope, _ ->
            val settingsRepository: AccountRepository = scope.get()
            OfferViewModel(settingsRepository)
        }

    /** Provides [CountrySettingsViewModel]. */
    val viewModelProfileDefinition: Function2<Scope, ParametersHolder, CountrySettingsViewModel> =
        { scope, _ ->
            val coroutineDispatchers: ProfileManager = scope.get()
            val pianoIdManager: CoroutineDispatchers = scope.get()
            CountrySettingsViewModel(coroutineDispatchers, pianoIdManager)
        }

    /**
     * Provides [AccountViewModel], built from the scope's AppPreferencesManager. The lambda
     * creates a new instance on every invocation, so how often that happens depends on how the
     * module registers it.
     */
    val viewModelAccountDefinition: Function2<Scope, ParametersHolder, AccountViewModel> =
        { scope, _ ->
            val appPreferencesManager: AppPreferencesManager = scope.get()
            AccountViewModel(appPreferencesManager)
        }

    /**
     * Provides [SubscriptionViewModel] from the SettingsRepository and the CoroutineDispatchers,
     * both resolved by type from the scope. Resolution fails if either type is not registered in
     * the module graph.
     */
    val viewModelSettingsDefinition: Function2<Scope, ParametersHolder, SubscriptionViewModel> =
        { scope, _ ->
            val settingsRepository: SettingsRepository = scope.get()
            val coroutineDispatchers: CoroutineDispatchers = scope.get()
            SubscriptionViewModel(settingsRepository, coroutineDispatchers)
        }

    /**
     * Provides [ConsentTrackingManager], constructed with no arguments and with nothing resolved
     * from the scope or its parameters.
     */
    val singleConsentDefinition: Function2<Scope, ParametersHolder, ConsentTrackingManager> =
        { _, _ -> ConsentTrackingManager() }

    /**
     * Provides [AirplaneModeChecker], constructed with no arguments; like the other zero-argument
     * definitions, it has no dependency that could fail to resolve.
     */
    val singleAnalyticsDefinition: Function2<Scope, ParametersHolder, AirplaneModeChecker> =
        { _, _ -> AirplaneModeChecker() }

    /** Provides the [TrackingManager] ([app.tracking.TrackingManager2]), built with nothing from the scope. */
    val trackingManager: Function2<Scope, ParametersHolder, TrackingManager> =
        { _, _ -> app.tracking.TrackingManager2() }

    /** Provides [app.core.CoreService], built with nothing from the scope. */
    val coreService: Function2<Scope, ParametersHolder, app.core.CoreService> =
        { _, _ -> app.core.CoreService() }
}

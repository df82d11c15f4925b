/*
 * Builds a family of one-argument functions in one class, where an index fixed at construction
 * picks what invoke does on every call. Most indices take a Koin Module and fill it through
 * defineModule. Singletons go through HtmlBuilder.registerSingle and are queued on the module's
 * eager list when the module is created at start, while factories are stored directly with
 * saveMapping. The other indices format a number as two hex digits, test whether a View is a
 * TextView, wrap a string in double quotes, or take a string and ignore it. The file-wide
 * suppression lets the code use Module members outside their normal visibility, such as
 * _createdAtStart, eagerInstances and saveMapping.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di

import aj.HtmlBuilder
import org.koin.core.registry.ScopeRegistry
import android.content.SharedPreferences
import android.view.View
import android.widget.TextView
import app.article.ArticleViewModel
import ch.nzz.vamp.data.domain.comscore.CHMComscoreService
import app.config.AppPreferencesManager
import app.config.BaumRepository
import app.config.ConfigManager
import app.config.ConfigStore
import app.config.KoinDefinitions
import app.config.PreferenceStore
import app.config.RequestSigner
import app.config.ThunderApiClient
import app.consent.ConsentManagerController
import app.core.RunOnDispatcherRepository
import app.engine.EngineHolder
import app.factory.FactoryHelper
import app.flavor.FlavorHolder
import app.font.FontChangeManager
import app.gemeinde.MunicipalityViewModel
import app.json.GsonProvider
import app.login.LoginViewModel
import app.login.SimpleStore
import app.navigation.SectionUrlResolver
import app.navigation.SideNavigationMapper
import app.notifications.EmptyLoader
import app.notifications.NotificationPermissionManager
import app.onboarding.NotificationSettingsViewModel
import app.profile.C1UserRepository
import app.profile.EncryptedPrefsStore
import app.profile.PianoSubscriptionManager
import app.profile.ProfileManager
import app.purchase.SettingsRepository
import downloads.DownloadManagerHolder
import home.navigation.DeepLinkHandler
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.Kind
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.indexKey
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier

/**
 * Shared one-argument lambda: the index selects a Koin module body, a hex byte formatter,
 * a TextView check, a quoting function or a no-op string consumer.
 */
class ModuleLambda(val index: Int) : ModuleFunction(1) {

  companion object {
    /**
     * Index 0 registers three singletons and one factory, all in the root scope with no qualifier.
     */
    @JvmField val coreModule = ModuleLambda(0)

    /**
     * Index 1 registers a single singleton definition.
     */
    @JvmField val sessionModule = ModuleLambda(1)

    /**
     * Index 2 registers a single singleton definition.
     */
    @JvmField val billingModule = ModuleLambda(2)

    /**
     * Index 3 registers a single singleton definition.
     */
    @JvmField val analyticsModule = ModuleLambda(3)

    /**
     * Index 4 registers a single singleton definition.
     */
    @JvmField val networkModule = ModuleLambda(4)

    /**
     * Index 5 registers a single singleton definition.
     */
    @JvmField val storageModule = ModuleLambda(5)

    /**
     * Index 6 is the largest body: eleven singletons, three of them SharedPreferences told apart
     * by string qualifiers.
     */
    @JvmField val preferencesModule = ModuleLambda(6)

    /**
     * Index 7 does not touch Koin; it turns a number into two lowercase hex digits.
     */
    @JvmField val hexFormatter = ModuleLambda(7)

    @JvmField val hexFormatterCompat = ModuleLambda(8)

    /**
     * Indices 9 through 13 each register one singleton in the root scope.
     */
    @JvmField val syncModule = ModuleLambda(9)

    @JvmField val syncWorkerModule = ModuleLambda(10)

    @JvmField val ledgerModule = ModuleLambda(11)

    @JvmField val mediaModule = ModuleLambda(12)

    @JvmField val cacheModule = ModuleLambda(13)

    /**
     * Index 14 registers a factory, so each lookup builds a new instance and nothing is queued
     * eagerly.
     */
    @JvmField val screenFactory = ModuleLambda(14)

    /**
     * Index 15 tests whether the given View is a TextView or a subclass of it.
     */
    @JvmField val textViewMatcher = ModuleLambda(15)

    /**
     * Index 16 registers a single factory definition.
     */
    @JvmField val reportFactory = ModuleLambda(16)

    /**
     * Indices 17 and 18 each register one singleton.
     */
    @JvmField val productModule = ModuleLambda(17)

    @JvmField val purchaseModule = ModuleLambda(18)

    /**
     * Index 19 registers one singleton followed by one factory.
     */
    @JvmField val connectorModule = ModuleLambda(19)

    /**
     * Indices 20 and 21 each register one singleton; index 22 registers one factory.
     */
    @JvmField val eventModule = ModuleLambda(20)

    @JvmField val trackingModule = ModuleLambda(21)

    @JvmField val trackingFactory = ModuleLambda(22)

    /**
     * Index 23 has no case of its own in defineModule, so its else branch serves it.
     */
    @JvmField val fallbackFactory = ModuleLambda(23)

    /**
     * Indices 24, 27, 28 and 29 discard their string, and invoke returns Unit for them.
     */
    @JvmField val logSink = ModuleLambda(24)

    /**
     * Indices 25 and 26 wrap their string in double quotes.
     */
    @JvmField val quoteFormatter = ModuleLambda(25)

    @JvmField val quoteFormatterAlt = ModuleLambda(26)

    @JvmField val logSinkAlt = ModuleLambda(27)

    @JvmField val debugSink = ModuleLambda(28)

    @JvmField val errorSink = ModuleLambda(29)
  }

  /**
   * The index fixes how p1 is cast, so a wrong argument type fails with ClassCastException before
   * any work is done. Module indices need a Module, 7 and 8 any Number, 15 a non-null View, and
   * the rest a String. An index outside 0–29 takes the else branch and needs a String.
   */
  override operator fun invoke(p1: Any?): Any? = when (index) {
    // Every Module branch returns Unit from defineModule, so callers get back no value, only a
    // filled module.
    0 -> defineModule(p1 as Module)
    1 -> defineModule(p1 as Module)
    2 -> defineModule(p1 as Module)
    3 -> defineModule(p1 as Module)
    4 -> defineModule(p1 as Module)
    5 -> defineModule(p1 as Module)
    6 -> defineModule(p1 as Module)
    // toByte keeps only the low eight bits, so 300 becomes 44 and prints as 2c, while 256 becomes
    // 0 and prints as 00.
    7 -> formatHexByte((p1 as Number).toByte())
    8 -> formatHexByte((p1 as Number).toByte())
    9 -> defineModule(p1 as Module)
    10 -> defineModule(p1 as Module)
    11 -> defineModule(p1 as Module)
    12 -> defineModule(p1 as Module)
    13 -> defineModule(p1 as Module)
    14 -> defineModule(p1 as Module)
    // Evaluates to true for TextView and any subclass, such as Button or EditText, and false for
    // other views. A null argument fails the cast rather than giving false.
    15 -> (p1 as View) is TextView
    16 -> defineModule(p1 as Module)
    17 -> defineModule(p1 as Module)
    18 -> defineModule(p1 as Module)
    19 -> defineModule(p1 as Module)
    20 -> defineModule(p1 as Module)
    21 -> defineModule(p1 as Module)
    22 -> defineModule(p1 as Module)
    // Index 23 reaches defineModule's else branch, which registers the factory for
    // ArticleViewModel.
    23 -> defineModule(p1 as Module)
    24 -> consume(p1 as String)
    // Returns the quoted text as a CharSequence; see quote for how the text is wrapped.
    25 -> quote(p1 as String)
    26 -> quote(p1 as String)
    27 -> consume(p1 as String)
    28 -> consume(p1 as String)
    // Index 29 and the else branch below both discard the string, so indices past 29 behave the
    // same, provided the argument is a String.
    29 -> consume(p1 as String)
    else -> consume(p1 as String)
  }

  /**
   * Each branch uses one of two patterns, both keyed by indexKey(type, qualifier, root scope): a
   * singleton through registerSingle plus an optional eager queue, or a factory through
   * saveMapping. Through invoke, only index 23 reaches the else branch, and indices 7, 8, 15 and
   * 24–29 never arrive here. A direct call with any other unlisted index also lands in else.
   */
  fun defineModule(m: Module) {
    when (index) {
      0 -> {
        run {
          run {
            // The definition is typed Any, but the lookup key comes from primaryType, so
            // AccountRepository is the type that resolves to this singleton.
            val def = BeanDefinition<Any>(
                qualifier = null,
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                kind = Kind.Singleton,
                primaryType = AccountRepository::class,
                definition = app.actions.KoinDefinitions.contentRepository,
            )
            // The key uses the same primaryType with a null qualifier, so it matches an
            // unqualified lookup of that type. The returned instance factory is kept so it can be
            // queued for eager creation below.
            val k_instance = HtmlBuilder.registerSingle(def, m,
                indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier), false)
            // Only a module built with createdAtStart queues the singleton on eagerInstances;
            // otherwise the instance is made on first request.
            if (m._createdAtStart) {
              m.eagerInstances.add(k_instance)
            }
          }
        }
        run {
          run {
            val def = BeanDefinition<Any>(
                qualifier = null,
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                kind = Kind.Singleton,
                primaryType = C1UserRepository::class,
                definition = app.actions.KoinDefinitions.contentUseCase,
            )
            // Same singleton pattern as above, so C1UserRepository gets its own unqualified
            // root-scope key.
            val k_instance = HtmlBuilder.registerSingle(def, m,
                indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier), false)
            if (m._createdAtStart) {
              m.eagerInstances.add(k_instance)
            }
          }
        }
        run {
          run {
            val def = BeanDefinition<Any>(
                qualifier = null,
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                kind = Kind.Singleton,
                primaryType = PianoSubscriptionManager::class,
                definition = app.actions.KoinDefinitions.sectionUseCase,
            )
            // Key for PianoSubscriptionManager; like each key in this branch, it differs from the
            // others only by primaryType.
            val k_instance = HtmlBuilder.registerSingle(def, m,
                indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier), false)
            if (m._createdAtStart) {
              m.eagerInstances.add(k_instance)
            }
          }
        }
        run {
          run {
            // This definition is a Factory, so it gets a new instance on each resolution and is
            // never added to eagerInstances, even when the module is created at start.
            val def = BeanDefinition<Any>(
                qualifier = null,
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                kind = Kind.Factory,
                primaryType = ProfileManager::class,
                definition = app.actions.KoinDefinitions.feedUseCase,
            )
            // saveMapping puts the factory straight into the module's mappings under the key; it
            // skips registerSingle, which leaves nothing to queue.
            m.saveMapping(indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier),
                FactoryInstanceFactory(def))
          }
        }
      }
      1 -> {
        run {
          // This and the next several branches hold one singleton each, built on the same pattern
          // as index 0.
          val def = BeanDefinition<Any>(
              qualifier = null,
              scopeQualifier = ScopeRegistry.rootScopeQualifier,
              kind = Kind.Singleton,
              primaryType = ConsentManagerController::class,
              definition = app.actions.KoinDefinitions.trackingStore,
          )
          val k_instance = HtmlBuilder.registerSingle(def, m,
              indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier), false)
          if (m._createdAtStart) {
            m.eagerInstances.add(k_instance)
          }
        }
      }
      2 -> {
        run {
          val def = BeanDefinition<Any>(
              qualifier = null,
              scopeQualifier = ScopeRegistry.rootScopeQualifier,
              kind = Kind.Singleton,
              primaryType = CHMComscoreService::class,
              definition = app.actions.KoinDefinitions.comscoreService,
          )
          val k_instance = HtmlBuilder.registerSingle(def, m,
              indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier), false)
          if (m._createdAtStart) {
            m.eagerInstances.add(k_instance)
          }
        }
      }
      3 -> {
        run {
          val def = BeanDefinition<Any>(
              qualifier = null,
              scopeQualifier = ScopeRegistry.rootScopeQualifier,
              kind = Kind.Singleton,
              primaryType = FontChangeManager::class,
              definition = app.actions.KoinDefinitions.adsRepository,
          )
          val k_instance = HtmlBuilder.registerSingle(def, m,
              indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier), false)
          if (m._createdAtStart) {
            m.eagerInstances.add(k_instance)
          }
        }
      }
      4 -> {
        run {
          val def = BeanDefinition<Any>(
              qualifier = null,
              scopeQualifier = ScopeRegistry.rootScopeQualifier,
              kind = Kind.Singleton,
              primaryType = SettingsRepository::class,
              definition = app.actions.KoinDefinitions.adsUseCase,
          )
          val k_instance = HtmlBuilder.registerSingle(def, m,
              indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier), false)
          if (m._createdAtStart) {
            m.eagerInstances.add(k_instance)
          }
        }
      }
      5 -> {
        run {
          val def = BeanDefinition<Any>(
              qualifier = null,
              scopeQualifier = ScopeRegistry.rootScopeQualifier,
              kind = Kind.Singleton,
              primaryType = GsonProvider::class,
              definition = app.actions.KoinDefinitions.connectivityMonitor,
          )
          val k_instance = HtmlBuilder.registerSingle(def, m,
              indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier), false)
          if (m._createdAtStart) {
            m.eagerInstances.add(k_instance)
          }
        }
      }
      6 -> {
        run {
          run {
            // Branch 6 registers eleven singletons in sequence. Each has its own key, so their
            // order here does not change what resolves.
            val def = BeanDefinition<Any>(
                qualifier = null,
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                kind = Kind.Singleton,
                primaryType = ConfigManager::class,
                definition = app.actions.KoinDefinitions.preferencesStore,
            )
            val k_instance = HtmlBuilder.registerSingle(def, m,
                indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier), false)
            if (m._createdAtStart) {
              m.eagerInstances.add(k_instance)
            }
          }
        }
        run {
          run {
            // The qualifier becomes part of the key, so the three SharedPreferences in this branch
            // occupy three distinct keys. A lookup must name the matching qualifier to get this
            // one.
            val qualifier = StringQualifier("user_preferences")
            val def = BeanDefinition<Any>(
                qualifier = qualifier,
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                kind = Kind.Singleton,
                primaryType = SharedPreferences::class,
                definition = app.actions.KoinDefinitions.userPreferences,
            )
            // The qualifier has to appear in indexKey as well as in the definition; with null here
            // the key would point at the unqualified SharedPreferences slot instead.
            val k_instance = HtmlBuilder.registerSingle(def, m,
                indexKey(def.primaryType, qualifier, ScopeRegistry.rootScopeQualifier), false)
            if (m._createdAtStart) {
              m.eagerInstances.add(k_instance)
            }
          }
        }
        run {
          run {
            val def = BeanDefinition<Any>(
                qualifier = null,
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                kind = Kind.Singleton,
                primaryType = ConfigStore::class,
                definition = app.actions.KoinDefinitions.userPreferencesStore,
            )
            val k_instance = HtmlBuilder.registerSingle(def, m,
                indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier), false)
            if (m._createdAtStart) {
              m.eagerInstances.add(k_instance)
            }
          }
        }
        run {
          run {
            // Second SharedPreferences, kept apart from the first only by this qualifier name.
            val qualifier = StringQualifier("app_preferences")
            val def = BeanDefinition<Any>(
                qualifier = qualifier,
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                kind = Kind.Singleton,
                primaryType = SharedPreferences::class,
                definition = app.actions.KoinDefinitions.appPreferences,
            )
            // Same key rule as the first SharedPreferences: the qualifier passed here must match
            // the one in the definition.
            val k_instance = HtmlBuilder.registerSingle(def, m,
                indexKey(def.primaryType, qualifier, ScopeRegistry.rootScopeQualifier), false)
            if (m._createdAtStart) {
              m.eagerInstances.add(k_instance)
            }
          }
        }
        run {
          run {
            val def = BeanDefinition<Any>(
                qualifier = null,
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                kind = Kind.Singleton,
                primaryType = AppPreferencesManager::class,
                definition = app.actions.KoinDefinitions.appPreferencesStore,
            )
            val k_instance = HtmlBuilder.registerSingle(def, m,
                indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier), false)
            if (m._createdAtStart) {
              m.eagerInstances.add(k_instance)
            }
          }
        }
        run {
          run {
            val def = BeanDefinition<Any>(
                qualifier = null,
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                kind = Kind.Singleton,
                primaryType = BaumRepository::class,
                definition = app.actions.KoinDefinitions.defaultStore,
            )
            val k_instance = HtmlBuilder.registerSingle(def, m,
                indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier), false)
            if (m._createdAtStart) {
              m.eagerInstances.add(k_instance)
            }
          }
        }
        run {
          run {
            // This definition and the next two are typed to their own class and take providers
            // from app.config.KoinDefinitions. The earlier ones in this branch use
            // app.actions.KoinDefinitions.
            val def = BeanDefinition<RequestSigner>(
                qualifier = null,
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                kind = Kind.Singleton,
                primaryType = RequestSigner::class,
                definition = KoinDefinitions.singleProviderDefinition,
            )
            val k_instance = HtmlBuilder.registerSingle(def, m,
                indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier), false)
            if (m._createdAtStart) {
              m.eagerInstances.add(k_instance)
            }
          }
        }
        run {
          run {
            val def = BeanDefinition<ThunderApiClient>(
                qualifier = null,
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                kind = Kind.Singleton,
                primaryType = ThunderApiClient::class,
                definition = KoinDefinitions.singleQueryDefinition,
            )
            val k_instance = HtmlBuilder.registerSingle(def, m,
                indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier), false)
            if (m._createdAtStart) {
              m.eagerInstances.add(k_instance)
            }
          }
        }
        run {
          run {
            val def = BeanDefinition<EncryptedPrefsStore>(
                qualifier = null,
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                kind = Kind.Singleton,
                primaryType = EncryptedPrefsStore::class,
                definition = KoinDefinitions.encryptedPrefsDefinition,
            )
            val k_instance = HtmlBuilder.registerSingle(def, m,
                indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier), false)
            if (m._createdAtStart) {
              m.eagerInstances.add(k_instance)
            }
          }
        }
        run {
          run {
            // Third SharedPreferences qualifier; the string serves only as the key name that
            // lookups must repeat exactly.
            val qualifier = StringQualifier("com.prirovan.connector.sdk.purchases")
            val def = BeanDefinition<Any>(
                qualifier = qualifier,
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                kind = Kind.Singleton,
                primaryType = SharedPreferences::class,
                definition = app.actions.KoinDefinitions.purchasesPreferences,
            )
            val k_instance = HtmlBuilder.registerSingle(def, m,
                indexKey(def.primaryType, qualifier, ScopeRegistry.rootScopeQualifier), false)
            if (m._createdAtStart) {
              m.eagerInstances.add(k_instance)
            }
          }
        }
        run {
          run {
            // Last definition of branch 6; it is unqualified, so it cannot clash with the
            // qualified SharedPreferences above.
            val def = BeanDefinition<Any>(
                qualifier = null,
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                kind = Kind.Singleton,
                primaryType = PreferenceStore::class,
                definition = app.actions.KoinDefinitions.purchasesStore,
            )
            val k_instance = HtmlBuilder.registerSingle(def, m,
                indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier), false)
            if (m._createdAtStart) {
              m.eagerInstances.add(k_instance)
            }
          }
        }
      }
      9 -> {
        run {
          // Branches 9 through 13 each hold one typed singleton and follow the same eager-queue
          // rule.
          val def = BeanDefinition<SideNavigationMapper>(
              qualifier = null,
              scopeQualifier = ScopeRegistry.rootScopeQualifier,
              kind = Kind.Singleton,
              primaryType = SideNavigationMapper::class,
              definition = KoinDefinitions.singleAdapterDefinition,
          )
          val k_instance = HtmlBuilder.registerSingle(def, m,
              indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier), false)
          if (m._createdAtStart) {
            m.eagerInstances.add(k_instance)
          }
        }
      }
      10 -> {
        run {
          val def = BeanDefinition<SectionUrlResolver>(
              qualifier = null,
              scopeQualifier = ScopeRegistry.rootScopeQualifier,
              kind = Kind.Singleton,
              primaryType = SectionUrlResolver::class,
              definition = KoinDefinitions.singleCombinedAdapterDefinition,
          )
          val k_instance = HtmlBuilder.registerSingle(def, m,
              indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier), false)
          if (m._createdAtStart) {
            m.eagerInstances.add(k_instance)
          }
        }
      }
      11 -> {
        run {
          val def = BeanDefinition<DeepLinkHandler>(
              qualifier = null,
              scopeQualifier = ScopeRegistry.rootScopeQualifier,
              kind = Kind.Singleton,
              primaryType = DeepLinkHandler::class,
              definition = KoinDefinitions.singleStorageDefinition,
          )
          val k_instance = HtmlBuilder.registerSingle(def, m,
              indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier), false)
          if (m._createdAtStart) {
            m.eagerInstances.add(k_instance)
          }
        }
      }
      12 -> {
        run {
          val def = BeanDefinition<DownloadManagerHolder>(
              qualifier = null,
              scopeQualifier = ScopeRegistry.rootScopeQualifier,
              kind = Kind.Singleton,
              primaryType = DownloadManagerHolder::class,
              definition = KoinDefinitions.singleContextHolderDefinition,
          )
          val k_instance = HtmlBuilder.registerSingle(def, m,
              indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier), false)
          if (m._createdAtStart) {
            m.eagerInstances.add(k_instance)
          }
        }
      }
      13 -> {
        run {
          val def = BeanDefinition<RunOnDispatcherRepository>(
              qualifier = null,
              scopeQualifier = ScopeRegistry.rootScopeQualifier,
              kind = Kind.Singleton,
              primaryType = RunOnDispatcherRepository::class,
              definition = KoinDefinitions.singleWrapperDefinition,
          )
          val k_instance = HtmlBuilder.registerSingle(def, m,
              indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier), false)
          if (m._createdAtStart) {
            m.eagerInstances.add(k_instance)
          }
        }
      }
      14 -> {
        run {
          // MunicipalityViewModel is registered as a Factory, so each request yields a fresh view
          // model rather than a shared one.
          val def = BeanDefinition<MunicipalityViewModel>(
              qualifier = null,
              scopeQualifier = ScopeRegistry.rootScopeQualifier,
              kind = Kind.Factory,
              primaryType = MunicipalityViewModel::class,
              definition = KoinDefinitions.viewModelPlainDefinition,
          )
          m.saveMapping(indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier),
              FactoryInstanceFactory(def))
        }
      }
      16 -> {
        run {
          // FactoryHelper is also a Factory, saved without touching eagerInstances.
          val def = BeanDefinition<FactoryHelper>(
              qualifier = null,
              scopeQualifier = ScopeRegistry.rootScopeQualifier,
              kind = Kind.Factory,
              primaryType = FactoryHelper::class,
              definition = KoinDefinitions.factoryDefinition,
          )
          m.saveMapping(indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier),
              FactoryInstanceFactory(def))
        }
      }
      17 -> {
        run {
          // Branches 17 and 18 go back to the singleton pattern with a typed definition.
          val def = BeanDefinition<EngineHolder>(
              qualifier = null,
              scopeQualifier = ScopeRegistry.rootScopeQualifier,
              kind = Kind.Singleton,
              primaryType = EngineHolder::class,
              definition = KoinDefinitions.singleEngineDefinition,
          )
          val k_instance = HtmlBuilder.registerSingle(def, m,
              indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier), false)
          if (m._createdAtStart) {
            m.eagerInstances.add(k_instance)
          }
        }
      }
      18 -> {
        run {
          val def = BeanDefinition<FlavorHolder>(
              qualifier = null,
              scopeQualifier = ScopeRegistry.rootScopeQualifier,
              kind = Kind.Singleton,
              primaryType = FlavorHolder::class,
              definition = KoinDefinitions.singleFlowDefinition,
          )
          val k_instance = HtmlBuilder.registerSingle(def, m,
              indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier), false)
          if (m._createdAtStart) {
            m.eagerInstances.add(k_instance)
          }
        }
      }
      19 -> {
        run {
          // Branch 19 registers two types: this singleton can be queued eagerly, while the
          // LoginViewModel factory after it never is.
          val def = BeanDefinition<SimpleStore>(
              qualifier = null,
              scopeQualifier = ScopeRegistry.rootScopeQualifier,
              kind = Kind.Singleton,
              primaryType = SimpleStore::class,
              definition = KoinDefinitions.singleEmptyDefinition,
          )
          val k_instance = HtmlBuilder.registerSingle(def, m,
              indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier), false)
          if (m._createdAtStart) {
            m.eagerInstances.add(k_instance)
          }
        }
        run {
          // Factory definition; it goes straight to saveMapping under its own key.
          val def = BeanDefinition<LoginViewModel>(
              qualifier = null,
              scopeQualifier = ScopeRegistry.rootScopeQualifier,
              kind = Kind.Factory,
              primaryType = LoginViewModel::class,
              definition = KoinDefinitions.viewModelScreenDefinition,
          )
          m.saveMapping(indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier),
              FactoryInstanceFactory(def))
        }
      }
      20 -> {
        run {
          // Branches 20 and 21 each register one singleton with the usual eager check.
          val def = BeanDefinition<EmptyLoader>(
              qualifier = null,
              scopeQualifier = ScopeRegistry.rootScopeQualifier,
              kind = Kind.Singleton,
              primaryType = EmptyLoader::class,
              definition = KoinDefinitions.singleLoaderDefinition,
          )
          val k_instance = HtmlBuilder.registerSingle(def, m,
              indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier), false)
          if (m._createdAtStart) {
            m.eagerInstances.add(k_instance)
          }
        }
      }
      21 -> {
        run {
          val def = BeanDefinition<NotificationPermissionManager>(
              qualifier = null,
              scopeQualifier = ScopeRegistry.rootScopeQualifier,
              kind = Kind.Singleton,
              primaryType = NotificationPermissionManager::class,
              definition = KoinDefinitions.singleGatewayDefinition,
          )
          val k_instance = HtmlBuilder.registerSingle(def, m,
              indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier), false)
          if (m._createdAtStart) {
            m.eagerInstances.add(k_instance)
          }
        }
      }
      22 -> {
        run {
          // Factory for NotificationSettingsViewModel, saved without an eager step.
          val def = BeanDefinition<NotificationSettingsViewModel>(
              qualifier = null,
              scopeQualifier = ScopeRegistry.rootScopeQualifier,
              kind = Kind.Factory,
              primaryType = NotificationSettingsViewModel::class,
              definition = KoinDefinitions.viewModelSearchDefinition,
          )
          m.saveMapping(indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier),
              FactoryInstanceFactory(def))
        }
      }
      else -> {
        // Reached through invoke only by index 23. A direct call with another unlisted index
        // registers this same ArticleViewModel factory.
        run {
          val def = BeanDefinition<ArticleViewModel>(
              qualifier = null,
              scopeQualifier = ScopeRegistry.rootScopeQualifier,
              kind = Kind.Factory,
              primaryType = ArticleViewModel::class,
              definition = KoinDefinitions.viewModelFeedDefinition,
          )
          m.saveMapping(indexKey(def.primaryType, null, ScopeRegistry.rootScopeQualifier),
              FactoryInstanceFactory(def))
        }
      }
    }
  }

  /**
   * Both branches use the same format. For a Byte, %02x prints the unsigned value padded to two
   * lowercase digits: 10 gives 0a, 127 gives 7f and -1 gives ff.
   */
  fun formatHexByte(b: Byte): CharSequence = when (index) {
    7 -> "%02x".format(b)
    else -> "%02x".format(b)
  }

  /**
   * Both branches give the same result: hi becomes "hi", and an empty string becomes just the two
   * quote marks. Characters inside, including quote marks, are copied unchanged.
   */
  fun quote(s: String): CharSequence = when (index) {
    25 -> "\"$s\""
    else -> "\"$s\""
  }

  // Accepts the string and does nothing with it.
  fun consume(s: String): Unit = when (index) {
    // Every branch, listed or not, yields Unit, so the index makes no difference here.
    24 -> Unit
    27 -> Unit
    28 -> Unit
    else -> Unit
  }
}

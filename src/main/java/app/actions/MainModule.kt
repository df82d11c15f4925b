/*
 * Registers the main screen's definitions in Koin. Most definitions call a KoinDefinitions
 * function with the scope and its parameters and cast the result. A function returning another
 * type fails with ClassCastException at first resolution, not at module load. Lifetimes follow the
 * DSL: single keeps one instance, factory makes a new one per request, and viewModel ties one to
 * its ViewModelStoreOwner.
 */
package app.actions

import app.connectivity.AirplaneModeChecker
import app.coroutine.CoroutineDispatchers
import app.di.BaumService
import app.di.ConversionUseCase
import app.di.OnboardingUseCase
import app.di.ToggleBookmarkUseCase
import app.navigation2.ConfigFactory
import app.navigation2.CustomerSettings
import app.playback.PlaybackEvents
import app.player.MediaPlayerHolder
import app.rating.InAppReviewManager
import ch.nzz.vamp.audio.PlaybackQueueViewModel
import config.BillingProvider
import flavor.FlavorConfigurator
import ixdadex.IxdaDexViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import playback.PlaybackController

/**
 * The main screen's module: its view model and what it is built from, each made by the
 * [KoinDefinitions] of the same name; and the airplane-mode flag VampApp keeps current.
 */
val mainModule: Module = module {
    viewModel { KoinDefinitions.appViewModel(this, it) as HomeViewModel }
    single { KoinDefinitions.connectorService(this, it) as InAppReviewManager }
    viewModel { KoinDefinitions.simpleViewModel(this, it) as IxdaDexViewModel }
    viewModel { PlaybackQueueViewModel() }
    // Every injection gets its own PlaybackController.
    factory { KoinDefinitions.reusableFactory(this, it) as PlaybackController }
    single { KoinDefinitions.contextHelper(this, it) as MediaPlayerHolder }
    single { KoinDefinitions.plainSingleton(this, it) as PlaybackEvents }
    // binds lets the same ConfigFactory instance also answer requests for both FlavorConfigurator
    // types.
    single { KoinDefinitions.contextRepository(this, it) as ConfigFactory } binds arrayOf(FlavorConfigurator::class, config.FlavorConfigurator::class)
    // Likewise, the one CustomerSettings instance answers requests for BillingProvider.
    single { KoinDefinitions.userRepository(this, it) as CustomerSettings } binds arrayOf(BillingProvider::class)
    single { KoinDefinitions.sessionStore(this, it) as CoroutineDispatchers }
    single<BaumService> { KoinDefinitions.articleRepository(this, it) as BaumService }
    single { KoinDefinitions.articleSource(this, it) as ToggleBookmarkUseCase }
    single { KoinDefinitions.bookmarkRepository(this, it) as OnboardingUseCase }
    single { KoinDefinitions.remoteSource(this, it) as ConversionUseCase }
    // Built directly, without KoinDefinitions; Koin creates it on first request, not when the
    // module loads.
    single { AirplaneModeChecker() }
    single { app.webview.ListNavigationState() }
}

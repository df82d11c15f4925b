/*
 * One function type stands in for many single-argument callbacks, and the kind fixed at
 * construction picks the behaviour. invoke casts its argument to the type that its kind expects.
 * It then either passes the argument to a helper, or computes a result inline, or drops it and
 * returns Unit. declareModule handles Koin modules, shiftIndex handles list selection and
 * changeMeterState handles meters. An argument of the wrong type for the instance's kind throws
 * ClassCastException.
 */
package app.webview

import android.animation.Animator
import app.viewmodel.AccountViewModel
import app.appvisibility.AppDefinitions
import app.appvisibility.AppVisibilityState
import app.config.KoinDefinitions
import app.core.CoreService
import app.settings.CountrySettingsViewModel
import app.feedback.FeedbackViewModel
import app.offer.OfferViewModel
import settings.SettingsViewModel
import app.subscription.SubscriptionViewModel
import app.tracking.TrackingManager
import app.ui.binding.ListState
import app.ui.binding.ScreenState
import app.ui.binding.ViewState
import ch.nzz.vamp.utils.appvisibility.DefaultAppVisibilityState
import io.piano.android.composer.model.ErrorMessage
import io.piano.android.composer.model.events.Meter
import kotlin.jvm.internal.Lambda
import org.koin.core.module.Module
import org.koin.dsl.binds

/** Single-argument callbacks and Koin module declarations, selected by [kind]. */
class LambdaDispatcher(
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Kinds 0 to 3, 5 and 7 to 11 route here, so their callers receive Unit.
     */
    fun consume(s: String) {
        // The text is not used.
    }

    /**
     * Kind 26 passes ACTIVE to Meter.d and every other kind, in practice 27, passes EXPIRED;
     * whatever Meter.d returns is the result.
     */
    fun changeMeterState(meter: Meter): Meter =
        when (kind) {
            26 -> Meter.d(meter, Meter.MeterState.ACTIVE)
            else -> Meter.d(meter, Meter.MeterState.EXPIRED)
        }

    /**
     * Moves the selection one step and clamps it. Kind 23 steps forward but stops at the last
     * index, and any other kind (24) steps back but stops at 0. Example: selectedIndex 4 of 5
     * items stays 4 under kind 23, and selectedIndex 0 stays 0 under kind 24.
     */
    fun shiftIndex(state: ViewState): ViewState {
        val newIndex =
            if (kind == 23) {
                // With an empty items list, size - 1 is -1, so min(selectedIndex + 1, -1) gives
                // -1.
                minOf(state.selectedIndex + 1, state.items.size - 1)
            } else {
                maxOf(state.selectedIndex - 1, 0)
            }
        return state.withSelectedIndex(newIndex)
    }

    /**
     * Adds this kind's definitions to the given Koin module; kinds without their own branch, which
     * includes 20 reached from invoke, register FeedbackViewModel.
     */
    fun declareModule(module: Module) {
        when (kind) {
            4 -> {
                module.factory<WebViewScripts>(definition = KoinDefinitions.factoryRouterDefinition)
            }
            6 -> {
                module.single<WebViewPerformanceTracker>(definition = KoinDefinitions.singleSessionDefinition)
            }
            12 -> {
                // factory builds a new instance on every lookup, while single keeps one instance
                // per Koin container.
                module.factory<SettingsViewModel>(definition = KoinDefinitions.viewModelLoginDefinition)
                module.factory<CountrySettingsViewModel>(definition = KoinDefinitions.viewModelProfileDefinition)
                module.factory<AccountViewModel>(definition = KoinDefinitions.viewModelAccountDefinition)
                module.factory<OfferViewModel>(definition = KoinDefinitions.viewModelOfferDefinition)
            }
            13 -> {
                module.factory<SubscriptionViewModel>(definition = KoinDefinitions.viewModelSettingsDefinition)
            }
            14 -> {
                module.single<TrackingManager>(definition = KoinDefinitions.trackingManager)
            }
            16 -> {
                module.single<CoreService>(definition = KoinDefinitions.coreService)
            }
            17 -> {
                // binds also exposes this singleton under DefaultLifecycleObserver and
                // AppVisibilityState, so a lookup by any of the three types returns the same
                // instance.
                module.single<DefaultAppVisibilityState>(
                    definition = AppDefinitions.defaultAppVisibilityState,
                ) binds arrayOf(androidx.lifecycle.DefaultLifecycleObserver::class, AppVisibilityState::class)
            }
            else -> {
                module.factory<FeedbackViewModel>(definition = AppDefinitions.feedbackViewModel)
            }
        }
    }

    /**
     * Only kinds 15, 21 to 28 return a value of their own; every other kind returns Unit once its
     * cast succeeds.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                consume(p1 as String)
                return Unit
            }
            1 -> {
                consume(p1 as String)
                return Unit
            }
            2 -> {
                consume(p1 as String)
                return Unit
            }
            3 -> {
                consume(p1 as String)
                return Unit
            }
            4 -> {
                declareModule(p1 as Module)
                return Unit
            }
            5 -> {
                consume(p1 as String)
                return Unit
            }
            6 -> {
                declareModule(p1 as Module)
                return Unit
            }
            7 -> {
                consume(p1 as String)
                return Unit
            }
            8 -> {
                consume(p1 as String)
                return Unit
            }
            9 -> {
                consume(p1 as String)
                return Unit
            }
            10 -> {
                consume(p1 as String)
                return Unit
            }
            11 -> {
                consume(p1 as String)
                return Unit
            }
            12 -> {
                declareModule(p1 as Module)
                return Unit
            }
            13 -> {
                declareModule(p1 as Module)
                return Unit
            }
            14 -> {
                declareModule(p1 as Module)
                return Unit
            }
            15 -> {
                val b = (p1 as Number).toByte()
                // Formats one byte as two lowercase hex digits. toByte keeps only the low 8 bits,
                // so 255 becomes -1 and prints as "ff", 256 prints as "00" and 10 prints as "0a".
                return "%02x".format(b)
            }
            16 -> {
                declareModule(p1 as Module)
                return Unit
            }
            17 -> {
                declareModule(p1 as Module)
                return Unit
            }
            18 -> {
                // Kinds 18 and 19 accept an Animator and return Unit without using it.
                val animation: Animator = p1 as Animator
                return Unit
            }
            19 -> {
                val animation: Animator = p1 as Animator
                return Unit
            }
            20 -> {
                declareModule(p1 as Module)
                return Unit
            }
            21 -> {
                val state: ScreenState = p1 as ScreenState
                // Returns a copy of the incoming state built by copyWith with fixed arguments.
                return ScreenState.copyWith(state, null, null, false, false, true, 255)
            }
            22 -> {
                val state: ListState = p1 as ListState
                // The incoming state is ignored; the result is always a ListState with an empty
                // list.
                return ListState(emptyList())
            }
            23 -> {
                return shiftIndex(p1 as ViewState)
            }
            24 -> {
                return shiftIndex(p1 as ViewState)
            }
            25 -> {
                val message: ErrorMessage = p1 as ErrorMessage
                return message.a
            }
            26 -> {
                return changeMeterState(p1 as Meter)
            }
            27 -> {
                return changeMeterState(p1 as Meter)
            }
            28 -> {
                val pair: Pair<*, *> = p1 as Pair<*, *>
                // Yields true only for a non-empty CharSequence; a null or non-text second value
                // throws instead of returning false.
                return (pair.second as CharSequence).length > 0
            }
            else -> {
                // Any kind above 28 only casts its argument to Result and returns Unit.
                val result = p1 as Result<*>
                return Unit
            }
        }
    }

    /**
     * Holds one shared instance for each kind from 0 to 28.
     */
    companion object {
        @JvmField val ignoreString0 = LambdaDispatcher(0)
        @JvmField val ignoreString1 = LambdaDispatcher(1)
        @JvmField val ignoreString2 = LambdaDispatcher(2)
        @JvmField val ignoreString3 = LambdaDispatcher(3)
        @JvmField val webViewBridgeModule = LambdaDispatcher(4)
        @JvmField val ignoreString5 = LambdaDispatcher(5)
        @JvmField val webViewStoreModule = LambdaDispatcher(6)
        @JvmField val ignoreString7 = LambdaDispatcher(7)
        @JvmField val ignoreString8 = LambdaDispatcher(8)
        @JvmField val ignoreString9 = LambdaDispatcher(9)
        @JvmField val ignoreString10 = LambdaDispatcher(10)
        @JvmField val ignoreString11 = LambdaDispatcher(11)
        @JvmField val settingsModule = LambdaDispatcher(12)
        @JvmField val subscriptionModule = LambdaDispatcher(13)
        @JvmField val trackingModule = LambdaDispatcher(14)
        @JvmField val byteToHex = LambdaDispatcher(15)
        @JvmField val coreModule = LambdaDispatcher(16)
        @JvmField val appVisibilityModule = LambdaDispatcher(17)
        @JvmField val ignoreAnimator18 = LambdaDispatcher(18)
        @JvmField val ignoreAnimator19 = LambdaDispatcher(19)
        @JvmField val feedbackModule = LambdaDispatcher(20)
        @JvmField val updateScreenState = LambdaDispatcher(21)
        @JvmField val resetListState = LambdaDispatcher(22)
        @JvmField val selectNext = LambdaDispatcher(23)
        @JvmField val selectPrevious = LambdaDispatcher(24)
        @JvmField val errorMessageText = LambdaDispatcher(25)
        @JvmField val activateMeter = LambdaDispatcher(26)
        @JvmField val expireMeter = LambdaDispatcher(27)
        @JvmField val hasNonEmptySecond = LambdaDispatcher(28)
    }
}

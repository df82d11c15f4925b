package app.actions

import android.content.ComponentCallbacks
import app.config.ConfigManager
import app.config.ConfigStore
import app.config.AppPreferencesManager
import app.profile.ProfileManager
import app.tracking.TrackingManager
import app.playback.PlaybackEvents
import app.player.MediaPlayerHolder
import app.billing.BillingProvider
import app.coroutine.CoroutineDispatchers
import app.core.RunOnDispatcherRepository
import app.consent.ConsentManagerController
import app.onboarding.NotificationPermissionManager
import playback.PlaybackController
import app.billing.FlavorConfigurator
import home.navigation.DeepLinkHandler
import app.config.FontChangeManager
import app.audio.player.AppService
import app.audio.player.AppHelper
import app.gemeinde.EmptyLoader
import app.billing.GsonProvider
import app.billing.AirplaneModeChecker
import va.K

/**
 * Resolves the dependency selected by [index] from the owner's Koin scope.
 */
internal class ServiceLookup(
    private val owner: ComponentCallbacks, private val index: Int,
) : () -> Any {
    /**
     * The index picks one dependency and must match the slot each caller was built with; slots
     * point at the same type more than once, so two different indexes can resolve to the same
     * type.
     */
    @Suppress("UNCHECKED_CAST") override fun invoke(): Any {
        return when (index) {
            // Every branch passes null for both the qualifier and the parameters, so each resolves
            // the unqualified binding of its type.
            0 -> owner.K().a(null, NotificationPermissionManager::class, null)
            1 -> owner.K().a(null, AppService::class, null)
            2 -> owner.K().a(null, ConfigManager::class, null)
            3 -> owner.K().a(null, ProfileManager::class, null)
            4 -> owner.K().a(null, TrackingManager::class, null)
            5 -> owner.K().a(null, FlavorConfigurator::class, null)
            6 -> owner.K().a(null, BillingProvider::class, null)
            7 -> owner.K().a(null, DeepLinkHandler::class, null)
            8 -> owner.K().a(null, FontChangeManager::class, null)
            9 -> owner.K().a(null, EmptyLoader::class, null)
            10 -> owner.K().a(null, ConsentManagerController::class, null)
            11 -> owner.K().a(null, androidx.lifecycle.m_2::class, null)
            12 -> owner.K().a(null, AppHelper::class, null)
            13 -> owner.K().a(null, AirplaneModeChecker::class, null)
            // Index 14 resolves the same type as index 9, so changing the binding affects both.
            14 -> owner.K().a(null, EmptyLoader::class, null)
            15 -> owner.K().a(null, AppPreferencesManager::class, null)
            16 -> owner.K().a(null, TrackingManager::class, null)
            17 -> owner.K().a(null, FlavorConfigurator::class, null)
            18 -> owner.K().a(null, BillingProvider::class, null)
            19 -> owner.K().a(null, GsonProvider::class, null)
            20 -> owner.K().a(null, FontChangeManager::class, null)
            21 -> owner.K().a(null, PlaybackController::class, null)
            22 -> owner.K().a(null, PlaybackController::class, null)
            23 -> owner.K().a(null, RunOnDispatcherRepository::class, null)
            24 -> owner.K().a(null, CoroutineDispatchers::class, null)
            25 -> owner.K().a(null, ConfigStore::class, null)
            26 -> owner.K().a(null, TrackingManager::class, null)
            27 -> owner.K().a(null, PlaybackEvents::class, null)
            // Any index above 28, including a negative one, falls through to the final branch.
            28 -> owner.K().a(null, RunOnDispatcherRepository::class, null)
            else -> owner.K().a(null, MediaPlayerHolder::class, null)
        }
    }
}

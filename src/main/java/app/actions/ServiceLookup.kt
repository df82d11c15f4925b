/*
 * Provides a zero-argument lookup that fetches one dependency from the Koin container of a
 * ComponentCallbacks owner, with the type chosen by a fixed index. Each call to invoke runs
 * getKoin().get again with no qualifier and no parameters. Whether repeated calls return the same
 * object therefore depends on how that type is declared in Koin. Indexes 0 to 28 each name a type,
 * and any other number, negative ones included, yields MediaPlayerHolder.
 */
package app.actions

import android.content.ComponentCallbacks
import app.config.ConfigManager
import app.config.ConfigStore
import app.config.AppPreferencesManager
import app.profile.ProfileManager
import app.tracking.TrackingManager
import app.playback.PlaybackEvents
import app.player.MediaPlayerHolder
import config.BillingProvider
import app.coroutine.CoroutineDispatchers
import app.core.RunOnDispatcherRepository
import app.consent.ConsentManagerController
import app.notifications.NotificationPermissionManager
import playback.PlaybackController
import flavor.FlavorConfigurator
import home.navigation.DeepLinkHandler
import app.font.FontChangeManager
import app.appvisibility.AppVisibilityState
import ch.nzz.vamp.data.domain.comscore.CHMComscoreService
import app.notifications.EmptyLoader
import app.json.GsonProvider
import app.connectivity.AirplaneModeChecker
import org.koin.android.ext.android.getKoin

/**
 * Resolves the dependency selected by [index] from the owner's Koin scope.
 */
internal class ServiceLookup(
    private val owner: ComponentCallbacks, private val index: Int,
) : () -> Any {
    /**
     * Every branch returns its object typed as Any, so a caller must cast it back to the type its
     * index selects; Koin throws if that type has no definition.
     */
    @Suppress("UNCHECKED_CAST") override fun invoke(): Any {
        return when (index) {
            0 -> owner.getKoin().get(NotificationPermissionManager::class, null, null)
            1 -> owner.getKoin().get(AppVisibilityState::class, null, null)
            2 -> owner.getKoin().get(ConfigManager::class, null, null)
            3 -> owner.getKoin().get(ProfileManager::class, null, null)
            // Indexes 4, 16 and 26 all request TrackingManager, so they resolve through the same
            // Koin definition. The index pairs 5 and 17, 6 and 18, 8 and 20, 9 and 14, 21 and 22,
            // and 23 and 28 likewise share a type.
            4 -> owner.getKoin().get(TrackingManager::class, null, null)
            5 -> owner.getKoin().get(FlavorConfigurator::class, null, null)
            6 -> owner.getKoin().get(BillingProvider::class, null, null)
            7 -> owner.getKoin().get(DeepLinkHandler::class, null, null)
            8 -> owner.getKoin().get(FontChangeManager::class, null, null)
            9 -> owner.getKoin().get(EmptyLoader::class, null, null)
            10 -> owner.getKoin().get(ConsentManagerController::class, null, null)
            // Index 11 asks Koin for a DefaultLifecycleObserver, so it gets whatever binding is
            // registered for that interface type.
            11 -> owner.getKoin().get(androidx.lifecycle.DefaultLifecycleObserver::class, null, null)
            12 -> owner.getKoin().get(CHMComscoreService::class, null, null)
            13 -> owner.getKoin().get(AirplaneModeChecker::class, null, null)
            14 -> owner.getKoin().get(EmptyLoader::class, null, null)
            15 -> owner.getKoin().get(AppPreferencesManager::class, null, null)
            16 -> owner.getKoin().get(TrackingManager::class, null, null)
            17 -> owner.getKoin().get(FlavorConfigurator::class, null, null)
            18 -> owner.getKoin().get(BillingProvider::class, null, null)
            19 -> owner.getKoin().get(GsonProvider::class, null, null)
            20 -> owner.getKoin().get(FontChangeManager::class, null, null)
            21 -> owner.getKoin().get(PlaybackController::class, null, null)
            22 -> owner.getKoin().get(PlaybackController::class, null, null)
            23 -> owner.getKoin().get(RunOnDispatcherRepository::class, null, null)
            24 -> owner.getKoin().get(CoroutineDispatchers::class, null, null)
            25 -> owner.getKoin().get(ConfigStore::class, null, null)
            26 -> owner.getKoin().get(TrackingManager::class, null, null)
            27 -> owner.getKoin().get(PlaybackEvents::class, null, null)
            28 -> owner.getKoin().get(RunOnDispatcherRepository::class, null, null)
            else -> owner.getKoin().get(MediaPlayerHolder::class, null, null)
        }
    }
}

package app.onboarding

import android.content.ComponentCallbacks
import app.config.ConfigManager
import app.consent.ConsentManagerController
import app.core.RunOnDispatcherRepository
import app.flavor.BillingProvider
import app.flavor.FlavorConfigurator
import app.gson.GsonProvider
import app.notifications.NotificationPermissionManager
import app.tracking.TrackingManager
import app.webview.WebViewPerformanceTracker
import app.webview.WebViewScripts
import downloads.DownloadManagerHolder
import va.e_2

/**
 * Resolves a dependency for owner by kind, so each lazy delegate can share this class with a
 * different index.
 */
internal class ServiceLocator(private val owner: ComponentCallbacks, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // Several kinds resolve the same type, for example ConfigManager at 2, 5, 8, 15 and
            // 26; renumbering must keep each caller's index pointing at its type.
            0 -> e_2.K(owner).a(null, GsonProvider::class, null)
            1 -> e_2.K(owner).a(null, FlavorConfigurator::class, null)
            2 -> e_2.K(owner).a(null, ConfigManager::class, null)
            3 -> e_2.K(owner).a(null, FlavorConfigurator::class, null)
            4 -> e_2.K(owner).a(null, FlavorConfigurator::class, null)
            5 -> e_2.K(owner).a(null, ConfigManager::class, null)
            6 -> e_2.K(owner).a(null, DownloadManagerHolder::class, null)
            7 -> e_2.K(owner).a(null, GsonProvider::class, null)
            8 -> e_2.K(owner).a(null, ConfigManager::class, null)
            9 -> e_2.K(owner).a(null, TrackingManager::class, null)
            10 -> e_2.K(owner).a(null, ConsentManagerController::class, null)
            11 -> e_2.K(owner).a(null, WebViewScripts::class, null)
            12 -> e_2.K(owner).a(null, BillingProvider::class, null)
            13 -> e_2.K(owner).a(null, WebViewPerformanceTracker::class, null)
            14 -> e_2.K(owner).a(null, RunOnDispatcherRepository::class, null)
            15 -> e_2.K(owner).a(null, ConfigManager::class, null)
            16 -> e_2.K(owner).a(null, FlavorConfigurator::class, null)
            17 -> e_2.K(owner).a(null, ConsentManagerController::class, null)
            18 -> e_2.K(owner).a(null, NotificationPermissionManager::class, null)
            19 -> e_2.K(owner).a(null, FlavorConfigurator::class, null)
            20 -> e_2.K(owner).a(null, GsonProvider::class, null)
            21 -> e_2.K(owner).a(null, GsonProvider::class, null)
            22 -> e_2.K(owner).a(null, FlavorConfigurator::class, null)
            23 -> e_2.K(owner).a(null, FlavorConfigurator::class, null)
            24 -> e_2.K(owner).a(null, FlavorConfigurator::class, null)
            25 -> e_2.K(owner).a(null, TrackingManager::class, null)
            26 -> e_2.K(owner).a(null, ConfigManager::class, null)
            27 -> e_2.K(owner).a(null, FlavorConfigurator::class, null)
            28 -> e_2.K(owner).a(null, GsonProvider::class, null)
            else -> e_2.K(owner).a(null, ConfigManager::class, null)
        }
    }
}

/*
 * Looks up one dependency in the Koin scope of a ComponentCallbacks owner, with the integer kind
 * given at construction choosing the type. As a () -> Any? it can serve wherever a no-argument
 * provider is expected, and each call does a fresh lookup with no qualifier and no parameters. The
 * file-wide opt-in covers the internal Koin API this lookup needs.
 */
@file:OptIn(KoinInternalApi::class)

package app.onboarding

import android.content.ComponentCallbacks
import app.config.ConfigManager
import app.consent.ConsentManagerController
import app.core.RunOnDispatcherRepository
import config.BillingProvider
import flavor.FlavorConfigurator
import app.json.GsonProvider
import app.notifications.NotificationPermissionManager
import app.tracking.TrackingManager
import app.webview.WebViewPerformanceTracker
import app.webview.WebViewScripts
import downloads.DownloadManagerHolder
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

internal class ServiceLocator(private val owner: ComponentCallbacks, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Many kinds share a type: FlavorConfigurator for 1, 3, 4, 16, 19, 22, 23, 24 and 27;
        // ConfigManager for 2, 5, 8, 15, 26 and any kind not listed, negatives included;
        // GsonProvider for 0, 7, 20, 21 and 28; TrackingManager for 9 and 25;
        // ConsentManagerController for 10 and 17. Each remaining type has a single kind, so kind
        // 6, for example, is the only way to get DownloadManagerHolder.
        return when (kind) {
            0 -> owner.getKoinScope().get(GsonProvider::class, null, null)
            1 -> owner.getKoinScope().get(FlavorConfigurator::class, null, null)
            2 -> owner.getKoinScope().get(ConfigManager::class, null, null)
            3 -> owner.getKoinScope().get(FlavorConfigurator::class, null, null)
            4 -> owner.getKoinScope().get(FlavorConfigurator::class, null, null)
            5 -> owner.getKoinScope().get(ConfigManager::class, null, null)
            6 -> owner.getKoinScope().get(DownloadManagerHolder::class, null, null)
            7 -> owner.getKoinScope().get(GsonProvider::class, null, null)
            8 -> owner.getKoinScope().get(ConfigManager::class, null, null)
            9 -> owner.getKoinScope().get(TrackingManager::class, null, null)
            10 -> owner.getKoinScope().get(ConsentManagerController::class, null, null)
            11 -> owner.getKoinScope().get(WebViewScripts::class, null, null)
            12 -> owner.getKoinScope().get(BillingProvider::class, null, null)
            13 -> owner.getKoinScope().get(WebViewPerformanceTracker::class, null, null)
            14 -> owner.getKoinScope().get(RunOnDispatcherRepository::class, null, null)
            15 -> owner.getKoinScope().get(ConfigManager::class, null, null)
            16 -> owner.getKoinScope().get(FlavorConfigurator::class, null, null)
            17 -> owner.getKoinScope().get(ConsentManagerController::class, null, null)
            18 -> owner.getKoinScope().get(NotificationPermissionManager::class, null, null)
            19 -> owner.getKoinScope().get(FlavorConfigurator::class, null, null)
            20 -> owner.getKoinScope().get(GsonProvider::class, null, null)
            21 -> owner.getKoinScope().get(GsonProvider::class, null, null)
            22 -> owner.getKoinScope().get(FlavorConfigurator::class, null, null)
            23 -> owner.getKoinScope().get(FlavorConfigurator::class, null, null)
            24 -> owner.getKoinScope().get(FlavorConfigurator::class, null, null)
            25 -> owner.getKoinScope().get(TrackingManager::class, null, null)
            26 -> owner.getKoinScope().get(ConfigManager::class, null, null)
            27 -> owner.getKoinScope().get(FlavorConfigurator::class, null, null)
            28 -> owner.getKoinScope().get(GsonProvider::class, null, null)
            else -> owner.getKoinScope().get(ConfigManager::class, null, null)
        }
    }
}

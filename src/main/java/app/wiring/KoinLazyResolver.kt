/*
 * Resolves one dependency from the Koin container on demand, as a no-argument function typed to
 * return Any?. The integer fixed at construction decides which class is fetched. Each invoke asks
 * Koin again through the given ComponentCallbacks instead of keeping the result.
 */
package app.wiring

import android.content.ComponentCallbacks
import app.config.ConfigManager
import org.koin.android.ext.android.getKoin
import config.BillingProvider
import flavor.FlavorConfigurator
import app.font.FontChangeManager
import app.json.GsonProvider
import app.player.MediaPlayerHolder
import app.tracking.TrackingManager

// t selects which dependency is resolved from Koin
class KoinLazyResolver(
    private val o: ComponentCallbacks,
    private val t: Int,
) : Function0<Any?> {
    /**
     * Several indices share a type. 1, 4, 13 and 17 give GsonProvider, and 0, 7, 11 and 15 give
     * FlavorConfigurator. Any index outside 0 to 18 also falls through to FlavorConfigurator.
     * Every lookup passes no qualifier and no parameters.
     */
    override fun invoke(): Any? = when (t) {
        0 -> o.getKoin().get(FlavorConfigurator::class, null, null)
        1 -> o.getKoin().get(GsonProvider::class, null, null)
        2 -> o.getKoin().get(BillingProvider::class, null, null)
        3 -> o.getKoin().get(FontChangeManager::class, null, null)
        4 -> o.getKoin().get(GsonProvider::class, null, null)
        5 -> o.getKoin().get(ConfigManager::class, null, null)
        6 -> o.getKoin().get(TrackingManager::class, null, null)
        7 -> o.getKoin().get(FlavorConfigurator::class, null, null)
        8 -> o.getKoin().get(BillingProvider::class, null, null)
        9 -> o.getKoin().get(ConfigManager::class, null, null)
        10 -> o.getKoin().get(TrackingManager::class, null, null)
        11 -> o.getKoin().get(FlavorConfigurator::class, null, null)
        12 -> o.getKoin().get(BillingProvider::class, null, null)
        13 -> o.getKoin().get(GsonProvider::class, null, null)
        14 -> o.getKoin().get(MediaPlayerHolder::class, null, null)
        15 -> o.getKoin().get(FlavorConfigurator::class, null, null)
        16 -> o.getKoin().get(ConfigManager::class, null, null)
        17 -> o.getKoin().get(GsonProvider::class, null, null)
        18 -> o.getKoin().get(TrackingManager::class, null, null)
        else -> o.getKoin().get(FlavorConfigurator::class, null, null)
    }
}

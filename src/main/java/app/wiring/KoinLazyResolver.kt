package app.wiring

import android.content.ComponentCallbacks
import app.config.ConfigManager
import app.di.KoinInjector
import app.flavor.BillingProvider
import app.flavor.FlavorConfigurator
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
     * Several indices resolve the same type, so callers depend on the index, not on a unique type
     * per index. FlavorConfigurator is 0, 7, 11, 15 and every unknown index; GsonProvider is 1, 4,
     * 13, 17; BillingProvider is 2, 8, 12; ConfigManager is 5, 9, 16; TrackingManager is 6, 10,
     * 18. FontChangeManager is only 3 and MediaPlayerHolder only 14.
     */
    override fun invoke(): Any? = when (t) {
        0 -> KoinInjector.getKoin(o).get(null, FlavorConfigurator::class, null)
        1 -> KoinInjector.getKoin(o).get(null, GsonProvider::class, null)
        2 -> KoinInjector.getKoin(o).get(null, BillingProvider::class, null)
        3 -> KoinInjector.getKoin(o).get(null, FontChangeManager::class, null)
        4 -> KoinInjector.getKoin(o).get(null, GsonProvider::class, null)
        5 -> KoinInjector.getKoin(o).get(null, ConfigManager::class, null)
        6 -> KoinInjector.getKoin(o).get(null, TrackingManager::class, null)
        7 -> KoinInjector.getKoin(o).get(null, FlavorConfigurator::class, null)
        8 -> KoinInjector.getKoin(o).get(null,BillingProvider::class,null)
        9 -> KoinInjector.getKoin(o).get(null,ConfigManager::class,null)
        10 -> KoinInjector.getKoin(o).get(null,TrackingManager::class,null)
        11 -> KoinInjector.getKoin(o).get(null, FlavorConfigurator::class, null)
        12 -> KoinInjector.getKoin(o).get(null,BillingProvider::class,null)
        13 -> KoinInjector.getKoin(o).get(null,GsonProvider::class,null)
        14 -> KoinInjector.getKoin(o).get(null,MediaPlayerHolder::class,null)
        15 -> KoinInjector.getKoin(o).get(null,FlavorConfigurator::class,null)
        16 -> KoinInjector.getKoin(o).get(null,ConfigManager::class,null)
        17 -> KoinInjector.getKoin(o).get(null,GsonProvider::class,null)
        18 -> KoinInjector.getKoin(o).get(null,TrackingManager::class,null)
        else -> KoinInjector.getKoin(o).get(null, FlavorConfigurator::class, null)
    }
}

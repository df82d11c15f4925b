/*
 * Maps an integer position to one dependency looked up from a Koin-aware Android component,
 * exposing it as a no-argument function so a caller can hold a lazy factory for each position. The
 * component is kept and queried only when invoke runs, so each call does a fresh lookup and
 * nothing is cached here. The result is typed Any, so callers must cast it to the type that
 * matches the position they chose.
 */
package app.core

import android.content.ComponentCallbacks
import config.BillingProvider
import flavor.FlavorConfigurator
import app.config.AppPreferencesManager
import app.config.ConfigManager
import app.consent.ConsentManagerController
import app.factory.FactoryHelper
import app.flavor.FlavorHolder
import app.font.FontChangeManager
import app.json.GsonProvider
import app.navigation.SectionUrlResolver
import app.notifications.NotificationPermissionManager
import app.tracking.TrackingManager
import home.navigation.DeepLinkHandler
import org.koin.android.ext.android.get

// Resolves the dependency selected by position from the component's Koin scope.
class ServiceProvider(
    private val component: ComponentCallbacks,
    val position: Int
) : Function0<Any> {

    /**
     * Positions 0 through 28 each name one type, but several positions share a type, such as
     * FlavorConfigurator at 0, 1, 8, 15, 17, 20, 22 and 25, so a position does not identify a type
     * uniquely.
     */
    override fun invoke(): Any {
        return when (position) {
            0 -> {
                component.get<FlavorConfigurator>()
            }

            1 -> {
                component.get<FlavorConfigurator>()
            }

            2 -> {
                component.get<TrackingManager>()
            }

            3 -> {
                component.get<GsonProvider>()
            }

            4 -> {
                component.get<NotificationPermissionManager>()
            }

            5 -> {
                component.get<FactoryHelper>()
            }

            6 -> {
                component.get<ConfigManager>()
            }

            7 -> {
                component.get<ConsentManagerController>()
            }

            8 -> {
                component.get<FlavorConfigurator>()
            }

            9 -> {
                component.get<BillingProvider>()
            }

            10 -> {
                component.get<SectionUrlResolver>()
            }

            11 -> {
                component.get<DeepLinkHandler>()
            }

            12 -> {
                component.get<FontChangeManager>()
            }

            // FlavorHolder is reachable only through position 13, so renumbering this branch
            // changes what every provider built with 13 returns.
            13 -> {
                component.get<FlavorHolder>()
            }

            14 -> {
                component.get<TrackingManager>()
            }

            15 -> {
                component.get<FlavorConfigurator>()
            }

            16 -> {
                component.get<BillingProvider>()
            }

            17 -> {
                component.get<FlavorConfigurator>()
            }

            18 -> {
                component.get<TrackingManager>()
            }

            19 -> {
                component.get<ConfigManager>()
            }

            20 -> {
                component.get<FlavorConfigurator>()
            }

            21 -> {
                component.get<TrackingManager>()
            }

            22 -> {
                component.get<FlavorConfigurator>()
            }

            23 -> {
                component.get<BillingProvider>()
            }

            24 -> {
                component.get<ConfigManager>()
            }

            25 -> {
                component.get<FlavorConfigurator>()
            }

            26 -> {
                component.get<TrackingManager>()
            }

            27 -> {
                component.get<NotificationPermissionManager>()
            }

            // AppPreferencesManager is reachable only through position 28, the highest explicit
            // position.
            28 -> {
                component.get<AppPreferencesManager>()
            }

            else -> {
                // Any position outside 0 to 28, including negative ones, falls back to
                // FlavorConfigurator instead of failing, so a position such as 29 quietly returns
                // that type.
                component.get<FlavorConfigurator>()
            }
        }
    }
}

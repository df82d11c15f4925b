/*
 * A lazy initializer keyed by case id that fetches the matching definition from the component's
 * Koin on each invoke call.
 */
package providers

import app.tracking.TrackingManager
import flavor.FlavorConfigurator
import org.koin.core.component.KoinComponent

/**
 * The initializer of a widget's lazily injected dependency, picked by case id: 9 the flavor
 * configurator (SettingsRadioButtonView), 10 the tracking manager (StickyBarView).
 */
class JsBridge<T>(private val component: KoinComponent, private val caseId: Int) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (caseId) {
        9 -> component.getKoin().get<FlavorConfigurator>()
        10 -> component.getKoin().get<TrackingManager>()
        else -> throw IllegalArgumentException("case $caseId")
    } as T
}

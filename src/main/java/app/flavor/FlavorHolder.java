/*
 * Holds a FlavorConfigurator fixed at construction and a mutable Job field, null until something
 * assigns it.
 */
package app.flavor;

import flavor.FlavorConfigurator;

import kotlinx.coroutines.Job;

public final class FlavorHolder {
    public Job flavorState;
    public final FlavorConfigurator flavorConfigurator;

    public FlavorHolder(FlavorConfigurator flavorConfigurator) {
        this.flavorConfigurator = flavorConfigurator;
    }
}

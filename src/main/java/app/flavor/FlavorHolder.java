package app.flavor;

import app.config.FlavorConfigurator;

import hm.s1_2;

/**
 * Keeps the flavor configurator together with the flavor state, which stays null until something
 * assigns it.
 */
public final class FlavorHolder {
    public s1_2 flavorState;
    public final FlavorConfigurator flavorConfigurator;

    public FlavorHolder(FlavorConfigurator flavorConfigurator) {
        this.flavorConfigurator = flavorConfigurator;
    }
}

package app.gemeinde;

import app.di.ModuleLambda;

import moduledsl.ModuleDsl;
import modules.Config2;

/**
 * Builds the module once from the screen factory when the class loads.
 */
public abstract class StoreModule {
    public static final Config2 store;

    static {
        store = ModuleDsl.module(false, ModuleLambda.screenFactory);
    }
}

package app.flavor;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

import app.di.ModuleLambda;

/**
 * Flavor dependency module, built once at class load from ModuleLambda.purchaseModule (the FlavorHolder).
 */
public abstract class FlavorModules {
    public static final Module module = ModuleDSLKt.module(false, ModuleLambda.purchaseModule);
}

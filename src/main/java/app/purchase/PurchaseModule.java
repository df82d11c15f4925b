/*
 * Exposes a Koin module whose definitions come from ModuleLambda.networkModule.
 */
package app.purchase;

import app.di.ModuleLambda;

import org.koin.dsl.ModuleDSLKt;

import org.koin.core.module.Module;

public abstract class PurchaseModule {
    public static final Module module = ModuleDSLKt.module(false, ModuleLambda.networkModule);
}

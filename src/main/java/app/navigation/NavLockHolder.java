/*
 * Builds one Koin module, at class initialization, from the syncWorkerModule declaration.
 */
package app.navigation;

import app.di.ModuleLambda;

import org.koin.dsl.ModuleDSLKt;

import org.koin.core.module.Module;

public abstract class NavLockHolder {
    public static final Module mutex = ModuleDSLKt.module(false, ModuleLambda.syncWorkerModule);
}
